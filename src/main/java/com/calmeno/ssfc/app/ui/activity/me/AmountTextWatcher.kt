/*
 * Keeps tvTotal in step with the field it watches and with etAglDigNum, recomputing the total
 * after every edit. The activity attaches it to etIndDigNum. Only afterTextChanged does any work,
 * and the watcher keeps no state of its own beyond the shared binding.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.text.Editable
import android.text.TextWatcher
import com.calmeno.ssfc.app.databinding.ActivityWebsiteConversionBinding
import com.calmeno.ssfc.app.util.NumberUtils
import com.calmeno.ssfc.app.util.TextUtils2

class AmountTextWatcher(private val binding: ActivityWebsiteConversionBinding) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().length > 0) {
            if (TextUtils2.textLength(binding.etAglDigNum) > 0) {
                // Both fields have text, so they are added and shown to two decimals. For example,
                // "1.5" here and 2 in etAglDigNum give "3.50". Text that won't parse as a double
                // counts as 0.0.
                binding.tvTotal.text =
                    String.format("%.2f", (s.toString().toDoubleOrNull() ?: 0.0) + NumberUtils.getNumber(binding.etAglDigNum))
            } else {
                // The other field is empty, so the text is copied as typed, with no two-decimal
                // formatting.
                binding.tvTotal.text = s.toString()
            }
        } else {
            if (TextUtils2.textLength(binding.etAglDigNum) > 0) {
                // This field was cleared, so the total falls back to etAglDigNum alone. For
                // example, "2" gives "2.00".
                binding.tvTotal.text = String.format("%.2f", binding.etAglDigNum.text.toString().toDoubleOrNull() ?: 0.0)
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
