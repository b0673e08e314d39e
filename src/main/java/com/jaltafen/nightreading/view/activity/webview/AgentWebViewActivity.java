/*
 * Shows a web page in an AgentWeb view that fills llWeb, with a title header only when a title is
 * supplied. initData reads the URL and title from the launching Intent, builds agentWeb and loads
 * the page. The pause, resume, destroy and key handlers then forward to agentWeb, so they all
 * depend on initData having run first.
 */
package com.jaltafen.nightreading.view.activity.webview;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaltafen.nightreading.view.activity.BaseActivity;
import com.jaltafen.nightreading.view.view.HeaderView;
import com.bqgread.project.R;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;

public class AgentWebViewActivity extends BaseActivity{

    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.view_status)
    View viewStatus;
    private AgentWeb agentWeb;
    private String webUrl;
    private String headName;
    @BindView(R.id.head_view)
    HeaderView headerView;
    @BindView(R.id.view_line)
    View viewLine;

    @Override
    protected void initLayout() {
        // Sets the window's pixel format to translucent before the content view is inflated.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_agent_web_view);
    }

    @Override
    protected void onDestroy() {
        // In onPause, onResume and onDestroy alike, the web view's lifecycle is notified before
        // super.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb reports the key handled, returning true stops the activity's default
        // handling, such as finishing on back.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("WEBVIEW_URL");
        headName = intent.getStringExtra("WEBVIEW_HEAD_NAME");
        // A null or empty title hides both the header and the divider line under it.
        if (!TextUtils.isEmpty(headName)) {
            headerView.setTitle(headName,true);
        }else{
            headerView.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        // MATCH_PARENT in both directions, so the web view fills llWeb.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(webUrl);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initImmersionBar() {
        // viewStatus serves as the status bar placeholder, with dark status bar icons.
        // keyboardEnable lets ImmersionBar adjust the layout when the soft keyboard opens.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(viewStatus);
        immersionBar.statusBarDarkFont(true);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
    }
}
