/*
 * Builds a row that inflates a key label and a value text into itself. When the view is created
 * from XML, the two-argument constructor fills them from the key_name, value_name and value_hint
 * attributes. A tap on the inner row container goes to a single OnValueClickListener, which
 * receives this view. The setters take either a String or a resource id, and the getters return
 * trimmed text.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.midezo.deviceinfo.R;

public class ItemValueView extends LinearLayout implements View.OnClickListener {

    private TextView tvKey,tvValue;
    private String keyText , valueText , hintText;
    private Context context;
    private OnValueClickListener listener;
    private LinearLayout llParent;

    public ItemValueView(Context context) {
        super(context);
        init(context);
    }


    /**
     * The attributes are read before init, because init is what pushes them into the TextViews.
     * The three-argument constructor skips this step, so its texts start empty.
     */
    public ItemValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ItemValueView);
        keyText = typedArray.getString(R.styleable.ItemValueView_key_name);
        valueText = typedArray.getString(R.styleable.ItemValueView_value_name);
        hintText = typedArray.getString(R.styleable.ItemValueView_value_hint);
        // The TypedArray must be recycled before leaving; keyText and the other fields already
        // hold copies of the Strings.
        typedArray.recycle();

        init(context);
    }

    public ItemValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * When a key, value or hint attribute is absent, keyText, valueText or hintText stays null and
     * setText(null) shows an empty text.
     */
    private void init(Context context) {
        View  view  = inflate(context, R.layout.view_equipment_item ,this);
        tvKey = view.findViewById(R.id.view_equipment_name);
        tvValue = view.findViewById(R.id.view_equipment_value);
        llParent = view.findViewById(R.id.view_equipment_item);
        // Only the inner container gets the click listener. setClickable below therefore toggles
        // that container, not this outer layout.
        llParent.setOnClickListener(this);


        tvKey.setText(keyText);
        tvValue.setText(valueText);
        tvValue.setHint(hintText);
    }

    @Override
    public void setClickable(boolean flag){
        llParent.setClickable(flag);
    }

    public void setValueHint(String hinttext){
        tvValue.setHint(hinttext);;
    }

    public void setValueHint(int textid){
        tvValue.setHint(textid);;
    }

    public void setValueText(String valueText){
        tvValue.setText(valueText);
    }

    public void setValueText(int valueText){
        tvValue.setText(valueText);
    }

    public void setKeyText(String keyText){
        tvKey.setText(keyText);
    }

    public void setKeyText(int keytext){
        tvKey.setText(keytext);
    }

    /**
     * Returns the typed or set value, not the hint. An empty value gives "".
     */
    public String getValueText(){
        return tvValue.getText().toString().trim();
    }

    public String getKeyText(){
       return tvKey.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        if(listener !=null){
            listener.OnValueClick(this);
        }
    }

    public void setOnValueClickListener(OnValueClickListener listener){
        this.listener=  listener;
    }

    public interface OnValueClickListener{
        void OnValueClick(ItemValueView valueView);
    }
}
