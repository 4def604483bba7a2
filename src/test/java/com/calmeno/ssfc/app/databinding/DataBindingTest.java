/*
 * Checks the generated data binding for one layout, and how the mapper handles tags and layouts.
 * The first test inflates a layout through DataBindingUtil. It fills the layout from a bean parsed
 * with Gson, then runs the main looper so the pending values reach the text views. The second test
 * calls DataBinderMapperImpl directly: a root tagged for another layout must throw, a layout
 * without binding yields null, and layout tags map back to layout ids.
 */
package com.calmeno.ssfc.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeno.ssfc.app.DataBinderMapperImpl;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.ByQrCodeContenGetDataApi;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data-binding layouts, their binding classes and the mappers that DataBindingUtil goes through. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * The application context lets views and inflaters be built without an Activity.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void inflatedLayoutShowsItsBoundBean() {
        // setup() drives the activity through create, start and resume, so setContentView has a
        // window to work with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setContentView both inflates the layout and returns its generated binding class.
        ActivityWebsiteConversionDetailsBinding binding =
                DataBindingUtil.setContentView(activity, R.layout.activity_website_conversion_details);
        // Only three fields are set from the JSON; every other field of the bean keeps Gson's
        // default.
        ByQrCodeContenGetDataApi.Bean2 bean = new Gson().fromJson(
                "{\"serverOrderNo\":\"DH20240001\",\"payUserNickName\":\"小王\",\"goodsContent\":\"大米两袋\"}",
                ByQrCodeContenGetDataApi.Bean2.class);

        binding.setBean(bean);
        // the binding applies its values on the next frame, as on a device
        shadowOf(Looper.getMainLooper()).idle();

        // Each view shows the bean field of the matching name, e.g. serverOrderNo becomes the text
        // of tvOrderNo.
        assertEquals("DH20240001", binding.tvOrderNo.getText().toString());
        assertEquals("小王", binding.tvUserName.getText().toString());
        assertEquals("大米两袋", binding.tvGoodsContent.getText().toString());
        // getBinding finds the very binding setContentView created from its root, so the root was
        // tagged with it.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void mapperRejectsWrongTagAndIgnoresUnknownLayouts() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(mContext);
        // Tags use the form layout/<name>_0; this one names the exchange-list layout, not the
        // layout the mapper is asked for below.
        view.setTag("layout/activity_website_exchange_list_0");
        try {
            // The layout id and the view's tag disagree, so the mapper must throw rather than
            // bind.
            mapper.getDataBinder(null, view, R.layout.activity_website_conversion_details);
            fail("a root with another layout's tag must be refused");
        } catch (IllegalArgumentException e) {
            // The message is also passed as the failure text, so a mismatch shows what the mapper
            // actually said.
            assertTrue(e.getMessage(), e.getMessage().endsWith("Received: layout/activity_website_exchange_list_0"));
        }

        // a layout that is no data-binding layout: no binding, from the mapper and from DataBindingUtil
        assertNull(mapper.getDataBinder(null, view, android.R.layout.simple_list_item_1));
        // DataBindingUtil also returns null, instead of throwing, for a layout that no mapper
        // knows.
        ViewDataBinding none = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), android.R.layout.simple_list_item_1, null, false);
        assertNull(none);
        // An unknown tag maps to 0, while a known one maps to its R.layout id.
        assertEquals(0, mapper.getLayoutId("layout/simple_list_item_1_0"));
        assertEquals(R.layout.activity_website_conversion_details,
                mapper.getLayoutId("layout/activity_website_conversion_details_0"));
    }
}
