// Stand-in for the hjq widget set (com.hjq.widget), which the registry doesn't serve: only the members the app calls.
package com.hjq.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.calmeno.ssfc.app.R;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * An EditText that refuses any edit leaving text that doesn't match its pattern: layout
 * attribute inputRegex (a regular expression) or regexType (mobile, chinese, english, count,
 * name, nonnull). Empty text is always allowed.
 */
public class RegexEditText extends AppCompatEditText {

    public RegexEditText(Context context) {
        super(context);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RegexEditText);
        String regex = array.getString(R.styleable.RegexEditText_inputRegex);
        int type = array.getInt(R.styleable.RegexEditText_regexType, 0);
        array.recycle();
        if (regex == null) {
            switch (type) {
                case 1: // mobile: an 11-digit number starting with 1
                    regex = "1\\d{0,10}";
                    setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case 2: regex = "[\\u4e00-\\u9fa5]*"; break;
                case 3: regex = "[a-zA-Z]*"; break;
                case 4: // count: a positive whole number
                    regex = "[1-9]\\d*";
                    setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 5: regex = "[\\u4e00-\\u9fa5a-zA-Z0-9_·]*"; break;
                case 6: regex = "\\S*"; break;
                default: break;
            }
        }
        if (regex != null) {
            Pattern pattern = Pattern.compile(regex);
            // kept after the filters the layout set (android:maxLength)
            InputFilter[] filters = Arrays.copyOf(getFilters(), getFilters().length + 1);
            filters[filters.length - 1] = (source, start, end, dest, dstart, dend) -> {
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                return result.isEmpty() || pattern.matcher(result).matches() ? null : "";
            };
            setFilters(filters);
        }
    }
}
