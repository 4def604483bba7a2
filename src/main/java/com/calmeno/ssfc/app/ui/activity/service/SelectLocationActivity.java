/*
 * Lets the user pick a location on a web map and returns it to the caller as an activity result.
 * initData reads the longitude, latitude and coordinate type from the launching extras and opens
 * the picker page centred on that point. The WebViewClient set up in initView catches the picker's
 * redirect to the callback URL and stores the chosen point and place name in the shared fields.
 * Complete returns those fields under the same extra keys with RESULT_OK, and cancel finishes
 * without a result. initData uses webView, so initView must have run first.
 */
package com.calmeno.ssfc.app.ui.activity.service;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import com.calmeno.ssfc.app.config.CharsetConfig;

public class SelectLocationActivity extends BaseActivity {


    TextView cancelView;
    TextView completeView;

    WebView webView;

    /**
     * These fields start from the incoming extras, are overwritten by the callback redirect, and
     * are what complete returns.
     */
    private String longitude;
    private String latitude;
    private String coordType;
    private String address;


    public static final String COORD_TYPE_EXTRA = "coordtype";
    public static final String LNG_EXTRA = "lng";
    public static final String LAT_EXTRA = "lat";
    public static final String ADDRESS_EXTRA = "address";


    @Override
    public int getLayoutId() {
        return R.layout.select_location_activity;
    }

    @Override
    public void initData() {

        longitude = getString(LNG_EXTRA);
        latitude = getString(LAT_EXTRA);
        coordType = getString(COORD_TYPE_EXTRA);
        // The point is sent as "lat,lng", and backurl tells the picker where to redirect once a
        // point is chosen.
        String mUrl = "https://apis.map.qq.com/tools/locpicker?search=1&type=0&backurl=http://callback&referer=myapp&coordtype="+coordType
                +"&key=" +  CharsetConfig.getMapKey()+"&coord="+latitude+","+longitude;

        webView.loadUrl(mUrl);

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == cancelView) {
            finish();
        } else if (view == completeView) {
            // If nothing was picked, the values passed in are echoed back with a null address.
            Intent intent = new Intent();

            intent.putExtra(LNG_EXTRA, longitude);
            intent.putExtra(LAT_EXTRA, latitude);
            intent.putExtra(COORD_TYPE_EXTRA,coordType);
            intent.putExtra(ADDRESS_EXTRA,address);

            setResult(RESULT_OK, intent);
            finish();

        }
    }

    @Override
    public void initView() {
        cancelView = findViewById(R.id.tv_cancel);
        completeView = findViewById(R.id.tv_complete);
        webView = findViewById(R.id.web_view);
        setOnClickListener(cancelView, completeView);

        webView.getSettings().setJavaScriptEnabled(true);
        // Every navigation stays in this WebView, and returning true means the callback URL itself
        // is never loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!url.startsWith("http://callback")) {
                    view.loadUrl(url);
                } else {
                    // The picker redirects to the callback URL carrying the chosen point and its name
                    try {
                        Uri uri = Uri.parse(url);
                        String latLng = getQueryValue(uri, "latng");
                        // The picker sends "lat,lng", so index 0 is the latitude and index 1 is
                        // the longitude.
                        String[] parts = latLng.split(",");
                        latitude = parts[0];
                        longitude = parts[1];
                        coordType = "5";
                        address = getQueryValue(uri, "name");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

    }

    /**
     * Reads from the raw encoded query and URL-decodes the value once as UTF-8. For
     * "latng=1.5%2C2.5&name=Park", the key "latng" gives "1.5,2.5". A pair with no '=' gives "", a
     * missing key or query gives null, and the first match wins.
     */
    private static String getQueryValue(Uri uri, String key) throws UnsupportedEncodingException {
        String query = uri.getEncodedQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            if (name.equals(key)) {
                return URLDecoder.decode(eq >= 0 ? pair.substring(eq + 1) : "", "UTF-8");
            }
        }
        return null;
    }
}
