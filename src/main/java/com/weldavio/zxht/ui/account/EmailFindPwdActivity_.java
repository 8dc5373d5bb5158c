/*
 * Subclass of EmailFindPwdActivity that binds its view fields and click handlers and then runs
 * init. onCreate briefly installs its own OnViewChangedNotifier so that initHelper registers this
 * activity with it. Every setContentView overload then calls notifyViewChanged, which reaches
 * onViewChanged. The IntentBuilder creates intents aimed at this class and starts them from a
 * Context, a Fragment or a support Fragment.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmailFindPwdActivity_
  extends EmailFindPwdActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, so it can be put back after
    // super.onCreate; initHelper must run while injectionHelper is current, or the registration
    // would go to the other notifier.
    final OnViewChangedNotifier previousEvents = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    initHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousEvents);
    // Set after super.onCreate; through the override below, this triggers onViewChanged and
    // therefore init, while still inside onCreate.
    setContentView(R.layout.idverify2_mail_layout);

  }

  private void initHelper(final Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(final View view, final ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(final View view) {
    super.setContentView(view);
    injectionHelper.notifyViewChanged(this);
  }

  public static EmailFindPwdActivity_.IntentBuilder newIntentBuilder(final Context context) {
    return new EmailFindPwdActivity_.IntentBuilder(context);
  }

  public static EmailFindPwdActivity_.IntentBuilder newIntentBuilder(final Fragment fragment) {
    return new EmailFindPwdActivity_.IntentBuilder(fragment);
  }

  public static EmailFindPwdActivity_.IntentBuilder newIntentBuilder(final android.support.v4.app.Fragment supportFragment) {
    return new EmailFindPwdActivity_.IntentBuilder(supportFragment);
  }
  
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void onViewChanged(final HasViews finder) {
    // Fields are looked up by id; confirmImage and the submit click share idverify2_queren, and
    // sendCodeButton and the send click share tvHuoqyzm.
    confirmImage = ((ImageView) finder.findViewById(R.id.idverify2_queren));
    titleText = ((TextView) finder.findViewById(R.id.p2t_txt_title));
    accountEdit = ((EditText) finder.findViewById(R.id.idverify2_et1));
    sendCodeButton = ((TextView) finder.findViewById(R.id.tvHuoqyzm));
    codeEdit = ((EditText) finder.findViewById(R.id.idverify2_et2));
    {
      final View view = finder.findViewById(R.id.tvHuoqyzm);
      // A click listener is attached only when its id is found in the layout.
      if (view!= null) {
        view.setOnClickListener(new EmailFindPwdSendCodeClick(this));
      }
    }
    {
      final View view = finder.findViewById(R.id.idverify2_queren);
      if (view!= null) {
        view.setOnClickListener(new EmailFindPwdSubmitClick(this));
      }
    }
    {
      final View view = finder.findViewById(R.id.p2t_btn_left);
      if (view!= null) {
        view.setOnClickListener(new EmailFindPwdBackClick(this));
      }
    }
    // Called last so the fields and click listeners are in place before init sets the title and
    // the text watchers.
    init();
  }

  public static class IntentBuilder {

    private Context context;
    private final Intent intent;
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      this.context = context;
      intent = new Intent(context, EmailFindPwdActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
      this.fragment = fragment;
      // The context comes from fragment.getActivity(), so the fragment must be attached when the
      // builder is made.
      context = fragment.getActivity();
      intent = new Intent(context, EmailFindPwdActivity_.class);
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment) {
      supportFragment = fragment;
      context = supportFragment.getActivity();
      intent = new Intent(context, EmailFindPwdActivity_.class);
    }

    public Intent getIntent() {
      return intent;
    }

    public EmailFindPwdActivity_.IntentBuilder setFlags(final int flags) {
      intent.setFlags(flags);
      return this;
    }

    public void startActivity() {
      context.startActivity(intent);
    }

    /**
     * A support Fragment is used first, then a plain Fragment, then an Activity context; any other
     * context starts the intent without a result, and requestCode is dropped.
     */
    public void startActivityForResult(final int requestCode) {
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode);
        } else {
          if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
          } else {
            context.startActivity(intent);
          }
        }
      }
    }
  }
}
