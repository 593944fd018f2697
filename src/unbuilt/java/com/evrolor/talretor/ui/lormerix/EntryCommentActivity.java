/*
 * Edits an entry comment. It loads the incoming text into an input, shows how many characters
 * remain out of 1000 as the user types, and returns the text as the activity result. The result is
 * sent on back press and also when a global layout listener sees the soft keyboard close after it
 * has been open. returnCommentResult hides the keyboard, sets RESULT_OK with the text and finishes
 * after the shared element transition.
 */
package com.evrolor.talretor.ui.lormerix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.evrolor.talretor.R;

import base.BaseActivity;

import bindingutil.DataBindingUtil;

import coreapp.ActivityCompat;

import coreview.ViewCompat;

import databinding.ActivityEntryCommentBinding;

import java.util.Locale;

public class EntryCommentActivity extends BaseActivity {
	public ActivityEntryCommentBinding binding;
	public boolean keyboardVisible;


	public final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(binding.commentInput.getWindowToken(), 0);
		}
	}


	public void returnCommentResult() {
		hideKeyboard();
		Intent intent = new Intent();
		// Uses the same extra key as the incoming comment, so the caller reads the result the way
		// it passed the input.
		intent.putExtra("extra_entry_comment", binding.commentInput.getText().toString());
		setResult(RESULT_OK, intent);


		ActivityCompat.finishAfterTransition(this);
	}


	@Override
	public void onBackPressed() {
		returnCommentResult();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = (ActivityEntryCommentBinding) DataBindingUtil.setContentView(
				this, R.layout.activity_entry_comment);
		binding.setLifecycleOwner(this);
		binding.commentInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Not capped here: a 1012-character text shows -12.
				binding.remainingCharactersText.setText(String.format(Locale.getDefault(),
											   "%d",
											   1000 - s.length()));
			}


			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		binding.commentInput.setHint(R.string.trip_entry_placeholder);
		// Appended after the watcher is attached, so the counter already reflects the preloaded
		// text.
		binding.commentInput.append(getIntent().getStringExtra("extra_entry_comment"));
		// The transition name matches the name used for the shared element transition back to the
		// caller.
		ViewCompat.setTransitionName(binding.commentInput, "extra_entry_comment");


		// Add a GlobalLayoutListener to the root view
		binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this::checkKeyboardVisibility);
	}


	private void checkKeyboardVisibility() {
		Rect r = new Rect();
		binding.getRoot().getWindowVisibleDisplayFrame(r);
		int screenHeight = binding.getRoot().getRootView().getHeight();
		// The part of the root not covered by the visible frame, e.g. root 2400 and visible 1500
		// give 900, which counts as keyboard shown.
		int keypadHeight = screenHeight - (r.bottom - r.top);

		// Most likely a virtual keyboard is visible if the host view's height is about 500px or greater
		if (keypadHeight > 500) {
			keyboardVisible = true;
		} else if (keyboardVisible) {
			// Keyboard was previously visible, now it's not, consider it as focus lost
			returnCommentResult();
		}
	}
}
