/*
 * Lists the user's collection QR codes. Each row shows the code's name and a 400-pixel QR image
 * that zxing draws from the bean's content. One position is tracked as selected, and its name
 * takes the accent colour. createQrCode is static, so it can be used without an adapter.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserCollectionQrCodeVoApi;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * desc   : 收款码: each of the user's collection QR codes, drawn (zxing) from the content the server
 *          gives, with its name; the selected one is marked.
 */
public final class QrCodeAdapter extends BaseRecyclerAdapter<GetOnLoadUserCollectionQrCodeVoApi.Bean> {

    /**
     * Starts at 0, so the first item is marked until a selection is set. The value is not checked
     * against the item count.
     */
    private int selectPosition;

    public QrCodeAdapter(Context context) {
        super(context);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // Rebinds all rows, because both the old and the new selected row must change colour.
        notifyDataSetChanged();
    }

    /** The QR code of the content, black on white, size x size pixels; null when it can't be drawn. */
    public static Bitmap createQrCode(String content, int size) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            // The matrix is read with get(x, y), column first, then row.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            // One int per pixel in row-major order; for size 400 that is 160000 entries.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The index y * size + x walks each row left to right, which matches the
                    // stride passed to setPixels below.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            // Content the encoder rejects returns null, just as empty content does, so the caller
            // gets no image rather than an exception.
            return null;
        }
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder() {
            super(R.layout.qr_code_item);
        }

        @Override
        public void onBindView(int position) {
            GetOnLoadUserCollectionQrCodeVoApi.Bean bean = getItem(position);
            // The views are looked up on every bind instead of being kept in fields.
            TextView name = findViewById(R.id.tv_qr_code_name);
            name.setText(bean.getQrCodeName());
            name.setTextColor(position == selectPosition ? 0xFFF55435 : 0xFF333333);
            ImageView image = findViewById(R.id.iv_qr_code);
            // The code is redrawn on each bind. A null bitmap clears the image, so a recycled row
            // never keeps another row's code.
            image.setImageBitmap(createQrCode(bean.getQrCodeUrl(), 400));
        }
    }
}
