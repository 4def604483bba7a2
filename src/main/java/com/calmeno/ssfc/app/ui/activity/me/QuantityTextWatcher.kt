/*
 * Keeps tvTotal in step with the field it watches and with etIndDigNum, rebuilding the total after
 * each edit. The activity attaches it to etAglDigNum. Only afterTextChanged acts, and the watcher
 * keeps no state beyond the shared binding.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.text.Editable
import android.text.TextWatcher
import com.calmeno.ssfc.app.databinding.ActivityWebsiteConversionBinding
import com.calmeno.ssfc.app.util.NumberUtils
import com.calmeno.ssfc.app.util.TextUtils2

class QuantityTextWatcher(private val binding: ActivityWebsiteConversionBinding) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().length > 0) {
            if (TextUtils2.textLength(binding.etIndDigNum) > 0) {
                // When both fields hold text, their sum is shown to two decimals. For example,
                // "0.25" here and 1 in etIndDigNum give "1.25". Unparseable text counts as 0.0.
                binding.tvTotal.text =
                    String.format("%.2f", (s.toString().toDoubleOrNull() ?: 0.0) + NumberUtils.getNumber(binding.etIndDigNum))
            } else {
                // With etIndDigNum empty, this field's text is shown unformatted.
                binding.tvTotal.text = s.toString()
            }
        } else {
            if (TextUtils2.textLength(binding.etIndDigNum) > 0) {
                // This field is now empty, so only etIndDigNum counts. For example, "3" shows
                // "3.00".
                binding.tvTotal.text = String.format("%.2f", binding.etIndDigNum.text.toString().toDoubleOrNull() ?: 0.0)
            } else {
                binding.tvTotal.text = "0.00"
            }

        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
