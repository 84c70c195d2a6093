/*
 * Builds and controls a modal progress dialog. The constructor stores the context, creates the
 * inner ProgressDialog, sets dim amount b, background colour c, animation speed f and corner
 * radius d, then calls c() to choose an indicator view. The dialog reads those fields and the
 * chosen view in its onCreate, which runs on the first show. c() therefore covers both cases:
 * before the dialog is shown it only stores the view, and while it is showing it swaps the view in
 * directly. d() shows the dialog, a() dismisses it, and b() sets the label text.
 */
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisanex.christianwallpaper.R;

public final class KProgressHUD {

    /**
     * Created once in the constructor; every method here reads or writes the dialog through this
     * field.
     */
    public ProgressDialog a;
    public Context e;
    public int c;

    public int f;
    public float b;
    public float d;

    public KProgressHUD(Context context) {
        this.e = context;
        this.a = new ProgressDialog(context);

        // A dim amount of 0 means the FLAG_DIM_BEHIND set in onCreate leaves the screen behind the
        // dialog undimmed.
        this.b = 0f;
        this.c = context.getResources().getColor(R.color.kprogresshud_default_color);
        // Passed as the speed to an indeterminate view; for the spinner, 1 gives (1000/12)/1 = 83
        // ms per frame.
        this.f = 1;
        // Corner radius in dp for the background layout; onCreate converts it to pixels.
        this.d = 10;

        // Runs last because c() writes the chosen view into a, which must already exist.
        c();
    }

    // Shows the dialog unless it is already showing
    public final void d() {
        if (a == null || !a.isShowing()) {
            a.show();
        }
    }

    // Dismisses the dialog while its activity is still alive
    public final void a() {
        // The context must be an Activity, or the cast throws ClassCastException; isFinishing
        // stops a dismiss on an activity that is closing.
        if (e != null && !((Activity) e).isFinishing() && a != null && a.isShowing()) {
            a.dismiss();
        }
    }

    public final void b() {
        ProgressDialog dialog = this.a;
        // The text is stored on the dialog so that onCreate can apply it if the label does not
        // exist yet; if the label exists, it is updated right below.
        dialog.n = "Please wait";
        TextView label = dialog.l;

        if (label != null) {
            label.setText("Please wait");
            label.setVisibility(View.VISIBLE);
        }
    }

    // Creates the indicator view and hands it to the dialog
    public final void c() {
        View view = null;
        // 0 gives the spinner, 1 the pie, 2 the ring and 3 the bar view. Any other
        // value leaves view null and the dialog unchanged.
        switch (Style.ordinal(1)) {
            case 0:
                view = new SpinView(e);
                break;

            case 1:
                view = new PieView(e);
                break;

            case 2:
                view = new AnnularView(e);
                break;

            case 3:
                view = new BarView(e);
                break;
        }

        ProgressDialog dialog = this.a;
        if (view != null) {
            // In the shown classes the spinner fills only the Indeterminate slot, and the pie,
            // ring and bar fill only the Determinate slot.
            if (view instanceof Determinate) {
                dialog.mDeterminateView = (Determinate) view;
            }
            if (view instanceof Indeterminate) {
                dialog.mIndeterminateView = (Indeterminate) view;
            }
            // onCreate adds k to the container on the first show.
            dialog.k = view;
            if (dialog.isShowing()) {
                // onCreate does not run again while the dialog is showing, so the old indicator is
                // removed here and the new one is added with wrap_content size.
                dialog.p.removeAllViews();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                dialog.p.addView(view, layoutParams);
            }
        }
    }

    /**
     * Dialog that inflates the HUD layout and, in onCreate, copies the outer HUD's settings and
     * its own pending view and texts into the inflated views. Fields n, r, o and s hold the label
     * and details text and colours until the TextViews exist.
     */
    public final class ProgressDialog extends Dialog {
        public FrameLayout p;
        public BackgroundLayout q;
        public View k;
        public TextView l;
        public String n;
        public int r = Color.WHITE;
        public TextView m;
        public String o;
        public int s = Color.WHITE;
        public Indeterminate mIndeterminateView;
        public Determinate mDeterminateView;

        public ProgressDialog(Context context) {
            super(context);
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.kprogresshud_hud);
            Window window = getWindow();
            // The transparent window background lets only the rounded background layout show, and
            // the dimming comes from FLAG_DIM_BEHIND with KProgressHUD.b as the amount.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = KProgressHUD.this.b;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);

            setCanceledOnTouchOutside(false);

            q = (BackgroundLayout) findViewById(R.id.background);
            {
                q.j = KProgressHUD.this.c;
                // q.a is called twice with colour j: first with the radius already in q.i, then
                // with d converted to pixels, which is also stored back into q.i.
                q.a(q.j, q.i);
                float radius = q.i = Helper.dpToPixel(KProgressHUD.this.d, q.getContext());
                q.a(q.j, radius);
            }

            p = (FrameLayout) findViewById(R.id.container);
            {
                if (k != null) {
                    ViewGroup.LayoutParams layoutParams_ = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    p.addView(k, layoutParams_);
                }

                if (mDeterminateView != null) {
                    // Indicators that implement Determinate get setMax() on creation. For the
                    // ring and pie this sets their max field to 100, and for the bar to 0.
                    mDeterminateView.setMax();
                }

                if (mIndeterminateView != null) {
                    // For the spinner, this divides the base frame delay by f.
                    mIndeterminateView.setAnimationSpeed(KProgressHUD.this.f);
                }
            }


            l = (TextView) findViewById(R.id.label);
            {
                String text = n;
                int textColor = r;

                // n starts null and is set only by b(), so until then the label is hidden with
                // GONE rather than shown empty.
                n = text;
                r = textColor;

                if (l != null) {
                    if (text != null) {
                        l.setText(text);
                        l.setTextColor(textColor);
                        l.setVisibility(View.VISIBLE);
                    } else {
                        l.setVisibility(View.GONE);
                    }
                }
            }

            m = (TextView) findViewById(R.id.details_label);
            {
                String text = o;
                int textColor = s;

                o = text;
                s = textColor;

                // o starts null, so the details label stays GONE unless a text is stored in o
                // before onCreate runs.
                if (m != null) {
                    if (text != null) {
                        m.setText(text);
                        m.setTextColor(textColor);
                        m.setVisibility(View.VISIBLE);
                    } else {
                        m.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
