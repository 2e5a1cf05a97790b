/*
 * A search screen whose text box runs a lookup once the input is at least two characters long;
 * here the lookup only logs the text. ButterKnife.bind fills its view fields through
 * SearchAssessActivity_ViewBinding, and clicks come back through onViewClicked.
 */
package com.rallevel.pettybourgeois.activity.assess.inquiry;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.BaseActivity;

public class SearchAssessActivity extends BaseActivity {
	TextView mTvCancel;
	ImageView mIvSearch;
	ImageView mIvClearInput;
	EditText mEtInput;
	TextView mTvNoDataRemind;
	RecyclerView mRvSearchResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_assess);
		ButterKnife.bind(this);
		initViews();
		setWhiteStatusBarDarkFontAndKeyboardTrue();
	}

	private void initViews() {
		mEtInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String inputStr = editable.toString();
				// For example, typing "a" does nothing, while "ab" calls getDatas("ab"), and each
				// later change that leaves two or more characters calls it again.
				if (!TextUtils.isEmpty(inputStr) && inputStr.length() >= 2) {
					getDatas(inputStr);
				}
			}
		});
	}

	private void getDatas(String inputStr) {
		Logger.d("------------======================inputStr = " + inputStr);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_search_assess;
	}

	@Override
	public boolean isNeedInput() {
		return true;
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tvCancel:
				// The keyboard is hidden before finishing only when the base class flag says it is
				// showing; getCurrentFocus() must then be non-null to supply the window token.
				if (isShowingSoftKeyBoard) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				}
				finish();
				break;
			case R.id.ivClearInput:
				// Clearing the text also fires afterTextChanged, but the empty string fails the
				// length check, so no lookup runs.
				mEtInput.setText("");
				break;
		}
	}
}
