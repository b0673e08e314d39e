/*
 * Shows the user's sign-in streak, coin total and seven-day reward strip, and lets the user sign
 * in or read the rules. initData asks the presenter for sign-in info, and showSignInfo keeps what
 * arrives and redraws every view through renderSignInfo. A sign click goes to presenter.sign,
 * while onSignUpdated reloads the info once some info has been shown and broadcasts a sign-update
 * event on RxBus. The rule dialog is built on first use, reused afterwards and dismissed when the
 * activity is destroyed.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltafen.nightreading.mvp.view.ShelfPageListener;
import com.jaltafen.nightreading.bean.SignInfo;
import com.jaltafen.nightreading.view.view.dialog.RuleDialog;
import com.bqgread.project.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;

public class SignActivity extends BaseActivity implements ShelfPageListener {

    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.iv_top_img)
    ImageView ivTopImg;
    @BindView(R.id.tv_sign_title)
    TextView tvSignTitle;
    @BindView(R.id.tv_day1)
    TextView tvDay1;
    @BindView(R.id.tv_day2)
    TextView tvDay2;
    @BindView(R.id.tv_day3)
    TextView tvDay3;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.ll_gold_label)
    LinearLayout llGoldLabel;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(R.id.rl_rule)
    RelativeLayout rlRule;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sc_view)
    SwitchCompat scView;
    @BindView(R.id.iv_x_1)
    ImageView ivX1;
    @BindView(R.id.tv_x_1)
    TextView tvX1;
    @BindView(R.id.iv_x_2)
    ImageView ivX2;
    @BindView(R.id.tv_x_2)
    TextView tvX2;
    @BindView(R.id.iv_x_3)
    ImageView ivX3;
    @BindView(R.id.tv_x_3)
    TextView tvX3;
    @BindView(R.id.iv_x_4)
    ImageView ivX4;
    @BindView(R.id.tv_x_4)
    TextView tvX4;
    @BindView(R.id.iv_x_5)
    ImageView ivX5;
    @BindView(R.id.tv_x_5)
    TextView tvX5;
    @BindView(R.id.iv_x_6)
    ImageView ivX6;
    @BindView(R.id.tv_x_6)
    TextView tvX6;
    @BindView(R.id.iv_x_7)
    ImageView ivX7;
    @BindView(R.id.tv_x_7)
    TextView tvX7;

    /**
     * Last info passed to showSignInfo; until it is set, onSignUpdated skips the reload.
     */
    private SignInfo signInfo;
    /**
     * Created lazily by showRuleDialog and kept for reuse; stays null if the rules were never
     * opened.
     */
    RuleDialog ruleDialog;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initLayout() {
        // The layout must contain every ID that SignActivity_ViewBinding looks up, or binding
        // throws.
        setContentView(R.layout.activity_sign);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog only exists once the rules have been opened, hence the null check.
        if (ruleDialog != null) ruleDialog.dismissDialog();
    }

    @OnClick({R.id.btn_sign, R.id.iv_back, R.id.rl_rule})
    public void onViewClicked(View view) {
        // Clicks from any ID not listed below fall through and do nothing.
        switch (view.getId()) {
            case R.id.btn_sign:
                // The user ID comes from the base activity's user field, which must be non-null by
                // the time the button is tapped.
                presenter.sign(user.getId());
                break;
            case R.id.rl_rule:
                showRuleDialog();
                break;
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // Uses the same user ID as the sign request; onSignUpdated calls this again to refresh
        // after a sign.
        presenter.loadSignInfo(user.getId(), false);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // ImmersionBar sizes viewStatus to the status bar height and switches to dark status-bar
        // text and icons; none of it takes effect until init runs.
        immersionBar.statusBarView(viewStatus);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    /**
     * Any data that is not a SignInfo is ignored, null included, because instanceof is false for
     * null.
     */
    @Override
    public void showSignInfo(Object data) {
        if (!(data instanceof SignInfo)) {
            return;
        }
        signInfo = (SignInfo) data;
        renderSignInfo(signInfo);
    }

    private void renderSignInfo(SignInfo info) {
        // If getCoin returns a number, appending an empty string matters: setText with a bare int
        // would look up a string resource ID instead.
        tvGold.setText(info.getCoin() + "");
        // the day count is shown one digit per box, right-aligned
        char[] digits = String.valueOf(info.getDay()).toCharArray();
        // Example: day 42 gives digits '4' and '2', so tvDay2 shows 4 and tvDay3 shows 2. Boxes
        // left of the number are not written and keep their earlier text; day 5 sets only tvDay3.
        if (info.getDay() > 99) {
            tvDay1.setText(String.valueOf(digits[0]));
            tvDay2.setText(String.valueOf(digits[1]));
            tvDay3.setText(String.valueOf(digits[2]));
        } else if (info.getDay() > 9) {
            tvDay2.setText(String.valueOf(digits[0]));
            tvDay3.setText(String.valueOf(digits[1]));
        } else {
            tvDay3.setText(String.valueOf(digits[0]));
        }
        // Icon i stays in full color when i is at most the day count and gets the translucent tint
        // otherwise, so day 3 clears icons 1 to 3 and tints 4 to 7. From day 7 on no branch runs,
        // and the icons keep whatever filters they already had.
        if (info.getDay() < 7) {
            switch (info.getDay()) {
                case 0:
                    // Clearing and then re-tinting ivX1 leaves all seven icons tinted for a
                    // zero-day streak.
                    ivX1.clearColorFilter();
                    ivX1.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX2.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX3.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX4.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX5.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX6.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX7.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    break;
                case 1:
                    ivX1.clearColorFilter();
                    ivX2.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX3.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX4.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX5.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX6.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX7.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    break;
                case 2:
                    ivX1.clearColorFilter();
                    ivX2.clearColorFilter();
                    ivX3.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX4.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX5.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX6.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX7.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    break;
                case 3:
                    ivX1.clearColorFilter();
                    ivX2.clearColorFilter();
                    ivX3.clearColorFilter();
                    ivX4.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX5.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX6.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX7.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    break;
                case 4:
                    ivX1.clearColorFilter();
                    ivX2.clearColorFilter();
                    ivX3.clearColorFilter();
                    ivX4.clearColorFilter();
                    ivX5.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX6.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX7.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    break;
                case 5:
                    ivX1.clearColorFilter();
                    ivX2.clearColorFilter();
                    ivX3.clearColorFilter();
                    ivX4.clearColorFilter();
                    ivX5.clearColorFilter();
                    ivX6.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    ivX7.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    break;
                case 6:
                    ivX1.clearColorFilter();
                    ivX2.clearColorFilter();
                    ivX3.clearColorFilter();
                    ivX4.clearColorFilter();
                    ivX5.clearColorFilter();
                    ivX6.clearColorFilter();
                    ivX7.setColorFilter(ContextCompat.getColor(this, R.color.light_translucent2));
                    break;
            }
        }
        // getConfig must return non-null here, or the first getter call throws
        // NullPointerException.
        SignInfo.ConfigBean config = info.getConfig();
        // Each label shows that day's reward with a plus sign, so a day-3 value of 20 reads +20.
        tvX1.setText("+" + config.getDay1());
        tvX2.setText("+" + config.getDay2());
        tvX3.setText("+" + config.getDay3());
        tvX4.setText("+" + config.getDay4());
        tvX5.setText("+" + config.getDay5());
        tvX6.setText("+" + config.getDay6());
        tvX7.setText("+" + config.getDay7());

        // Any positive isSign counts as signed; the button then reads "signed in", otherwise "sign
        // in".
        if (info.getIsSign() > 0) {
            btnSign.setText("已签到");
        } else {
            btnSign.setText("签到");
        }
    }

    /**
     * The data is unboxed to int. A null value throws NullPointerException, and a non-Integer
     * throws ClassCastException.
     */
    @Override
    public void onSignUpdated(Object data) {
        int code = (int) data;
        // Reloads only when info has already been shown, reusing initData's request.
        if (signInfo != null) {
            initData();
        }
        // Tag and payload are the same string; subscribers to this tag receive it whether or not a
        // reload ran.
        RxBus.get().post("EVENT_TYPE_SIGN_UPDATE", "EVENT_TYPE_SIGN_UPDATE");
    }

    private void showRuleDialog() {
        // Built once on the first request and reused, so repeated taps show the same dialog
        // instance.
        if (ruleDialog == null) {
            ruleDialog = new RuleDialog(this);
        }
        ruleDialog.showDialog();
    }
}
