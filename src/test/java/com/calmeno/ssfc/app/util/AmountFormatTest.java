/*
 * Pins the conversions the payment screens rely on. Server amounts in fen become yuan strings with
 * two decimals, and typed yuan is cut, not rounded, to two decimals before becoming fen.
 * Server-relative file paths get the configured host, while full URLs are left as they are.
 */
package com.calmeno.ssfc.app.util;

import static org.junit.Assert.assertEquals;

import com.calmeno.ssfc.app.config.CharsetConfig;

import org.junit.Test;

/** The money rules the pay screens rest on: fen from the server to yuan and back, and file URLs. */
public class AmountFormatTest {

    @Test
    public void fenShowAsYuanWithTwoDecimals() {
        assertEquals("12.34", ImageUrlHelper.formatPrice(1234));
        assertEquals("0.05", ImageUrlHelper.formatPrice(5));
        assertEquals("100.00", ImageUrlHelper.getYuan(10000));
        // A null amount shows as 0.00 rather than failing.
        assertEquals("0.00", ImageUrlHelper.formatPrice((Integer) null));
    }

    @Test
    public void typedYuanIsCutNotRoundedToTwoDecimals() {
        assertEquals("12.00", ImageUrlHelper.formatAmount("12."));
        assertEquals("12.34", ImageUrlHelper.formatAmount("12.349"));
        assertEquals(1234, ImageUrlHelper.convertAmount("12.34"));
        // 12.999 truncates to 12.99, so it converts to 1299 fen, not 1300.
        assertEquals(1299, ImageUrlHelper.convertAmount("12.999"));
    }

    @Test
    public void serverPathsGetTheHostAndFullUrlsStay() {
        assertEquals(CharsetConfig.getHostUrl() + "/file-upload-service/files/a/b.png",
                ImageUrlHelper.getImageUrl("/file-upload-service/files/a/b.png"));
        // A full URL keeps its own host, and null becomes an empty string.
        assertEquals("https://x.test/a.png", ImageUrlHelper.getImageUrl("https://x.test/a.png"));
        assertEquals("", ImageUrlHelper.getImageUrl(null));
    }
}
