/*
 * Collects a feedback text and posts it to the server. getContentView finds the input, the counter
 * and the submit button, and initData sets the title and the starting counter. initListener keeps
 * the counter in step with each edit and routes the button to submitFeedBack. submitFeedBack
 * validates the trimmed text, posts it through the inherited request body map and interprets the
 * JSON reply.
 */
package com.rallevel.pettybourgeois.activity.my.setting;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.net.HttpUrl;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈: a logged-in user types feedback and sends it; the reply later shows up in the message
 * list (SystemMsgAdapter's feedback rows).
 */
public class FeedBackActivity extends TitleActivity {

    /**
     * Same limit as the layout's maxLength.
     */
    private static final int MAX_LENGTH = 200;

    private EditText mEtContent;
    private TextView mTvCount;
    private Button mBtnSubmit;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_feed_back, null);
        setCurActivity(this);

        mEtContent = (EditText) view.findViewById(R.id.et_feed_back_content);
        mTvCount = (TextView) view.findViewById(R.id.tv_feed_back_count);
        mBtnSubmit = (Button) view.findViewById(R.id.btn_feed_back_submit);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("意见反馈");
        // The counter is set here because afterTextChanged fires only on edits, so before any
        // typing it would otherwise be empty.
        mTvCount.setText("0/" + MAX_LENGTH);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnSubmit.setOnClickListener(this);
        // Only afterTextChanged does work, rewriting the counter from the full current length; for
        // example, 35 characters show 35/200. The length counts untrimmed text, including spaces.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_feed_back_submit) {
            submitFeedBack();
        }
    }

    /**
     * Sends {"FeedbackContent": text} with the user's token; the envelope's Msg is shown and the
     * screen closes on success.
     */
    private void submitFeedBack() {
        // Because of trimming, a text of only spaces counts as empty and is never sent, even
        // though the counter showed its length.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入您的意见或建议");
            return;
        }
        hideInputWindow();
        // The body map is inherited and reused across requests, so it is cleared first to drop
        // fields from any earlier request before the single FeedbackContent field is added.
        mBodyMap.clear();
        mBodyMap.put("FeedbackContent", content);
        mOkGoUtils.sendPostRequest(HttpUrl.FEED_BACK, mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // optBoolean gives false when Success is missing, so a reply without it counts
                    // as a failure. An empty or missing Msg falls back to the built-in text in
                    // either branch.
                    JSONObject jsonObject = new JSONObject(response.body());
                    String msg = jsonObject.optString("Msg");
                    if (jsonObject.optBoolean("Success")) {
                        ToastUtil.showToast(FeedBackActivity.this, TextUtils.isEmpty(msg) ? "提交成功，感谢您的反馈" : msg);
                        finish();
                    } else {
                        ToastUtil.showToast(FeedBackActivity.this, TextUtils.isEmpty(msg) ? "提交失败" : msg);
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object ends up here and is reported as a failed
                    // submission; the screen stays open so the text can be sent again.
                    e.printStackTrace();
                    ToastUtil.showToast(FeedBackActivity.this, "提交失败");
                }
            }
        });
    }
}
