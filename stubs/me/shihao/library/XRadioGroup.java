// Replaces XRadioGroup; written from this project's callers: a LinearLayout keeping one RadioButton checked
// among the buttons nested anywhere inside it.
package me.shihao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * After inflation, walks every nested view, gives each RadioButton without an id a generated one,
 * and on any check unchecks the previous button by id and notifies the listener.
 */
public class XRadioGroup extends LinearLayout {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener listener;

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hook(this);
    }

    private void hook(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) button.setId(View.generateViewId());
            if (button.isChecked()) check(button.getId());
            button.setOnCheckedChangeListener((b, isChecked) -> {
                if (isChecked) check(b.getId());
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) hook(group.getChildAt(i));
        }
    }

    private void check(int id) {
        if (id == checkedId) return;
        int old = checkedId;
        checkedId = id;
        if (old != View.NO_ID) {
            RadioButton previous = findViewById(old);
            if (previous != null) previous.setChecked(false);
        }
        if (listener != null) listener.onCheckedChanged(this, id);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
