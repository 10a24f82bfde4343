/*
 * Static helpers that build and show a new dialog on each call. They cover confirm and input
 * dialogs on CommonDialog, confirm and progress dialogs on MaterialDialog, a date picker, and text
 * dialogs inflated from two alert layouts on AlertDialog. Most of them attach a key listener that
 * swallows the back key and turn off closing by an outside touch. Those dialogs then close only
 * through their own buttons or through the caller. Results come back through the callback
 * interfaces declared here or through the dialog libraries' own callbacks.
 */
package com.lk.baselibrary.utils.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.newVerisonDialog.CommonDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DialogUtils {
    /**
     * 普通的弹出框
     */
    public static void showNormalDialog(Context context, int titleId, int contentId, CommonDialog.OnDialogPostiveClick
            postiveDialogLisenter, CommonDialog.OnDialogCancelClick cancelDialogLisenter, final String positiveTitle, boolean outerCancel) {

        // Built with 2 as CommonDialog's second argument, the same as showTint2Dialog. A null
        // positiveTitle falls back to the default confirm label, while the cancel label is always
        // the fixed one.
        final CommonDialog marterialDialog =
                new CommonDialog(context, 2)
                        .setTitle(context.getString(titleId))
                        .setMsgTint(context.getString(contentId))
                        .setPostiveStr(positiveTitle == null ? "确定" : positiveTitle)
                        .setCancelStr("取消")
                        .setPositiveClick(postiveDialogLisenter)
                        .setCancelClick(cancelDialogLisenter);
        marterialDialog.setCancelable(true);
        // Only closing by an outside touch is left to the caller; cancelable is always true here.
        marterialDialog.setCanceledOnTouchOutside(outerCancel);
        marterialDialog.show();
    }

    public static CommonDialog showInputDialog(Context context, String title,
                                               String inputStr, String inputTint, int maxLen,
                                               boolean isNum, boolean showCountHint,
                                               String postiveStr, String cancelStr,
                                               CommonDialog.OnDialogPostiveClick postiveClick,
                                               CommonDialog.OnDialogCancelClick cancelClick,boolean needShow) {
        // Built with 1 as CommonDialog's second argument. maxLen, inputStr and inputTint go to the
        // input field, and isNum is passed to setInputTextType.
        final CommonDialog commonDialog =
                new CommonDialog(context, 1)
                        .setTitle(title)
                        .setEtMaxLength(maxLen)
                        .setEtText(inputStr)
                        .setEtHint(inputTint)
                        .setInputTextType(isNum)
                        .setCountHintAble(showCountHint)
                        .setPostiveStr(postiveStr == null ? "确定" : postiveStr)
                        .setCancelStr(cancelStr)
                        .setPositiveClick(postiveClick)
                        .setCancelClick(cancelClick);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);
        // When needShow is false, the configured dialog is returned without being shown, so the
        // caller can show it later.
        if (needShow) {
            commonDialog.show();
        }
        return commonDialog;
    }

    public static void showNormalDialog(Context context, int titleResId,
                                        int contentResId, MaterialDialog.SingleButtonCallback positiveClick,
                                        MaterialDialog.SingleButtonCallback negativeClick) {
        // show() returns the built MaterialDialog, and the key listener is attached after the
        // dialog is already visible. The listener is read on each key event, so it still takes
        // effect.
        new MaterialDialog.Builder(context).title(titleResId).content(contentResId).positiveText("确定")
                .negativeText("取消").onPositive(positiveClick).onNegative(negativeClick)
                .canceledOnTouchOutside(false).show().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for KEYCODE_BACK consumes both the down and up events, so back
                // never dismisses; any other key returns false and gets the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public static CommonDialog showTint2Dialog(Context context, String title, String content) {
        // A single-button notice: the cancel button is hidden and the dialog is shown at once. The
        // returned reference lets the caller dismiss it from code.
        final CommonDialog commonDialog =
                new CommonDialog(context, 2)
                        .setTitle(title)
                        .setShowCancel(false)
                        .setMsgTint(content)
                        .setPostiveStr("确定");
        commonDialog.show();
        return commonDialog;
    }

    public static void showNormalDialog(Context context, String titleStr,
                                        String contentStr, MaterialDialog.SingleButtonCallback positiveClick,
                                        MaterialDialog.SingleButtonCallback negativeClick) {
        // Same as the resource-id overload above, but the title and content are passed as strings.
        new MaterialDialog.Builder(context).title(titleStr).content(contentStr).positiveText("确定")
                .negativeText("取消").onPositive(positiveClick).onNegative(negativeClick)
                .canceledOnTouchOutside(false).show().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public static void showNormalDialog(Context context, int titleResId,
                                        String contentStr, MaterialDialog.SingleButtonCallback positiveClick,
                                        MaterialDialog.SingleButtonCallback negativeClick) {
        // Mixed overload: the title comes from a string resource and the content is a string.
        new MaterialDialog.Builder(context).title(titleResId).content(contentStr).positiveText("确定")
                .negativeText("取消").onPositive(positiveClick).onNegative(negativeClick)
                .canceledOnTouchOutside(false).show().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public static void showNormalDialog(Context context, String titleStr,
                                        String contentStr, String positiveTitle, String negativeTitle,
                                        MaterialDialog.SingleButtonCallback positiveClick,
                                        MaterialDialog.SingleButtonCallback negativeClick) {
        // The only MaterialDialog overload where the caller chooses both button labels instead of
        // the fixed confirm and cancel texts.
        new MaterialDialog.Builder(context).title(titleStr).content(contentStr).positiveText(positiveTitle)
                .negativeText(negativeTitle).onPositive(positiveClick).onNegative(negativeClick)
                .canceledOnTouchOutside(false).show().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public static MaterialDialog showCircleProgress(Context context, int contentId) {
        // progress(true, 0) asks for an indeterminate progress indicator, so there is no value to
        // update. The caller keeps the returned dialog to dismiss it when the work ends. Unlike
        // the other MaterialDialog helpers here, outside touch and the back key are left at the
        // builder's defaults.
        return new MaterialDialog.Builder(context).content(contentId)
                .progress(true, 0).progressIndeterminateStyle(false).show();
    }


    public static CommonDialog showProgressLoading(Context context,
                                                   String loadingHint, boolean needShow) {
        // Built with 3 as CommonDialog's second argument; loadingHint is its only text.
        final CommonDialog commonDialog = new CommonDialog(context, 3)
                .setLoadingHint(loadingHint);
        // Cancel, outside touch and the back key are all turned off, so the caller should keep the
        // returned dialog to dismiss it.
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setKeyBackEnable(false);
        if (needShow) commonDialog.show();
        return commonDialog;
    }


    /**
     * btnId echoes the id given to showDatePickDialog, so one listener can tell apart several
     * fields that open the picker.
     */
    public interface OnDatePickerSetBackListener {
        void datePickerBack(int btnId, String time);
    }

    public static void showDatePickDialog(Context context, final int id, final OnDatePickerSetBackListener listener) {
        // The picker opens on the current year, month and day.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, hence the +1. Neither month nor day is
                // zero-padded, so month index 2 and day 5 give the year followed by "-3-5".
                String timeStr = year + "-" + (month + 1) + "-" + day;
                // listener is called without a null check, so callers must pass a non-null one.
                listener.datePickerBack(id, timeStr);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("选择生日");
        // The current time is the latest selectable date, so future days cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.setCanceledOnTouchOutside(false);
        datePickerDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        datePickerDialog.show();
    }

    private static long getMonthDay2Set(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cd = Calendar.getInstance();
        try {
            cd.setTime(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long r = cd.get(Calendar.YEAR) + cd.get(Calendar.MONTH) + 1 + cd.get(Calendar.DAY_OF_MONTH);
        return r;
    }

    /**
     * 显示文本的Dialog
     */
    public static void showTextDialog(final Context context, String text) {
        // The dialog is created empty. The inflated layout is attached with setView before show(),
        // and the window gravity centers it.
        final AlertDialog quitDialog = new AlertDialog.Builder(context).create();
        quitDialog.getWindow().setGravity(Gravity.CENTER);
        // ui_textalertdialog2 must contain desTv2 and botton_2; if either is missing, findViewById
        // returns null and the calls below throw.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_textalertdialog2, null);
        TextView desTv = (TextView) view.findViewById(R.id.desTv2);
        Button botton2 = (Button) view.findViewById(R.id.botton_2);
        botton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog so its window is released.
                quitDialog.dismiss();
            }
        });
        desTv.setText(text);
        quitDialog.setView(view);
        quitDialog.setCanceledOnTouchOutside(false);
        quitDialog.show();
        quitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示文本的Dialog，监听隐藏
     */
    public static void showTextDialog(final Context context, String text, final OnDialogDismiss onDialogDismiss) {
        final AlertDialog quitDialog = new AlertDialog.Builder(context).create();
        quitDialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.ui_textalertdialog2, null);
        TextView desTv = (TextView) view.findViewById(R.id.desTv2);
        Button botton2 = (Button) view.findViewById(R.id.botton_2);
        botton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hide() makes the window invisible first, then dismiss() removes it and fires the
                // dismiss listener set below.
                quitDialog.hide();
                quitDialog.dismiss();
            }
        });
        desTv.setText(text);
        quitDialog.setView(view);
        quitDialog.setCanceledOnTouchOutside(false);
        // Set before show(), the listener runs on every dismissal. A null onDialogDismiss makes
        // dismissal silent.
        quitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDialogDismiss != null) {
                    onDialogDismiss.ondismiss();
                }
            }
        });
        quitDialog.show();
        quitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 监听确定按钮点击
     */
    public static void showTextDialog(Context context, String text, final OnDialogOkListener onDialogOkListener) {
        final AlertDialog quitDialog = new AlertDialog.Builder(context).create();
        quitDialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.ui_textalertdialog2, null);
        TextView desTv = (TextView) view.findViewById(R.id.desTv2);
        Button botton2 = (Button) view.findViewById(R.id.botton_2);
        botton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button does not dismiss. The dialog is handed to onDialogOkListener, which
                // must be non-null and must close the dialog itself.
                onDialogOkListener.onClick(quitDialog);
            }
        });
        desTv.setText(text);
        quitDialog.setView(view);
        quitDialog.setCanceledOnTouchOutside(false);
        quitDialog.show();
        quitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Receives the dialog itself, so an ok handler can decide when to dismiss it.
     */
    public interface OnDialogOkListener {
        void onClick(AlertDialog alertDialog);

    }

    /**
     * Called from the dismiss listener of the text dialogs that take one, whichever way the dialog
     * was dismissed.
     */
    public interface OnDialogDismiss {
        void ondismiss();

    }
    /**
     * Receives the title string that was passed to showTextDialog.
     */
    public interface OnDialogOkBottonClickListener {
        void onOkBottonClick(String title);
    }

    /**
     * 监听确定按钮点击
     */
    public static void showTextDialog(Context context, String text, final OnDialogOkListener onDialogOkListener,
                                      final OnDialogDismiss onDialogDismiss) {
        final AlertDialog quitDialog = new AlertDialog.Builder(context).create();
        quitDialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.ui_textalertdialog2, null);
        TextView desTv = (TextView) view.findViewById(R.id.desTv2);
        Button botton2 = (Button) view.findViewById(R.id.botton_2);
        botton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ok button only hands the dialog over. onDialogDismiss runs once that
                // callback, or any other code, dismisses it.
                onDialogOkListener.onClick(quitDialog);
            }
        });
        desTv.setText(text);
        quitDialog.setView(view);
        quitDialog.setCanceledOnTouchOutside(false);
        quitDialog.show();
        // Here the dismiss listener is attached after show(). It still fires for any later
        // dismissal, including one made by onDialogOkListener.
        quitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDialogDismiss != null) {
                    onDialogDismiss.ondismiss();
                }
            }
        });
        quitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 监听确定按钮点击
     */
    public static void showTextDialog(Context context, final String Titile, String content,
                                      String okBottonName, String cancleBottonName,
                                      final OnDialogOkBottonClickListener onDialogOkListener) {
        // Two-button dialog: ok passes the title to the listener and then dismisses, while cancel
        // only dismisses.
        final AlertDialog quitDialog = new AlertDialog.Builder(context).create();
        quitDialog.getWindow().setGravity(Gravity.CENTER);
        // ui_textalertdialog is used here, not ui_textalertdialog2. It supplies the title,
        // description and both buttons looked up below.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_textalertdialog, null);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        TextView desTv = (TextView) view.findViewById(R.id.desTv);
        Button botton = (Button) view.findViewById(R.id.botton);
        Button botton2 = (Button) view.findViewById(R.id.botton2);
        botton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismissal, so the dialog is still showing. The title is
                // passed back so one listener can tell which dialog was confirmed.
                onDialogOkListener.onOkBottonClick(Titile);
                quitDialog.dismiss();

            }
        });
        botton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quitDialog.dismiss();
            }
        });
        // A null or empty ok label hides the ok button: height 0 collapses its size and INVISIBLE
        // hides it. The empty text is still set below.
        if (TextUtils.isEmpty(okBottonName)) {
            botton.setHeight(0);
            botton.setVisibility(View.INVISIBLE);
        }
        botton.setText(okBottonName);
        // A null cancleBottonName is passed straight to setText on the cancel button.
        botton2.setText(cancleBottonName);
        titleTv.setText(Titile);
        desTv.setText(content);
        quitDialog.setCanceledOnTouchOutside(false);
        quitDialog.setView(view);
        quitDialog.show();
        quitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 监听确定按钮点击
     */
    public static void showTextDialog(Context context, final String Titile, String content,
                                      String okBottonName,
                                      final OnDialogOkBottonClickListener onDialogOkListener) {
        // Same build as the two-button variant above, but only one action is offered.
        final AlertDialog quitDialog = new AlertDialog.Builder(context).create();
        quitDialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.ui_textalertdialog, null);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        TextView desTv = (TextView) view.findViewById(R.id.desTv);
        Button botton = (Button) view.findViewById(R.id.botton);
        Button botton2 = (Button) view.findViewById(R.id.botton2);
        botton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogOkListener.onOkBottonClick(Titile);
                quitDialog.dismiss();

            }
        });
        botton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quitDialog.dismiss();
            }
        });
        if (TextUtils.isEmpty(okBottonName)) {
            botton.setHeight(0);
            botton.setVisibility(View.INVISIBLE);
        }
        botton.setText(okBottonName);
        // The ok label is drawn in the library's ThemeOrange color resource.
        botton.setTextColor(context.getResources().getColor(R.color.ThemeOrange));
        // GONE removes the cancel button from the layout, so the ok button is the only way to
        // close the dialog. If okBottonName is empty, the check above hides that button too and no
        // button remains.
        botton2.setVisibility(View.GONE);
        titleTv.setText(Titile);
        desTv.setText(content);
        quitDialog.setCanceledOnTouchOutside(false);
        quitDialog.setView(view);
        quitDialog.show();
        quitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public interface SexDialogListener{
        void onSex(int sex);
    }

}
