/*
 * Launchable subclass of PhoneBindAccountActivity that wires its annotated views and clicks.
 * onCreate swaps in its own OnViewChangedNotifier while the superclass is created, then sets the
 * layout. The notification fired by setContentView reaches onViewChanged, which looks up every
 * field by id, attaches click listeners and only then calls initViews. IntentBuilder starts this
 * class from a Context, a framework Fragment or a support Fragment.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;

public final class PhoneBindAccountActivity_ extends PhoneBindAccountActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  /**
   * Collects the listeners registered during onCreate and tells them when the content view is set.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // injectBundle registers listeners into whichever notifier is current. Swapping in this one
    // during super.onCreate catches them here, and restoring the previous one afterwards leaves
    // outer state unchanged.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    injectBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    // Setting the layout triggers notifyViewChanged and therefore onViewChanged, so initViews runs
    // only after every field has been looked up.
    setContentView(R.layout.register_layout);
  }

  /**
   * The bundle is not read; the only effect is registering this activity as a view-changed
   * listener.
   */
  private void injectBundle(Bundle bundle) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  /**
   * Every setContentView overload notifies, so views are rebound whichever way content is set.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
    super.setContentView(view, layoutParams);
    this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  public static IntentBuilder intentBuilder(Context context) {
    return new IntentBuilder(context);
  }

  public static IntentBuilder intentBuilder(Fragment fragment) {
    return new IntentBuilder(fragment);
  }

  public static IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
    return new IntentBuilder(supportFragment);
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  /**
   * Looks up each view by id; an id missing from the layout leaves that field null. Click
   * listeners are attached only to views that exist. initViews comes last because it uses the
   * fields, such as codeInput and titleText, without null checks.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews views) {
    passwordInput = (EditText) views.findViewById(R.id.register_et3);
    bindWayText = (TextView) views.findViewById(R.id.register_tvbdfs);
    phoneInput = (EditText) views.findViewById(R.id.register_et1);
    codeDivider = (ImageView) views.findViewById(R.id.ivLongline);
    codeInput = (EditText) views.findViewById(R.id.register_et2);
    showPasswordIcon = (ImageView) views.findViewById(R.id.register_jizmm2);
    hidePasswordIcon = (ImageView) views.findViewById(R.id.register_jizmm1);
    bindButton = (Button) views.findViewById(R.id.register_zhuce);
    titleText = (TextView) views.findViewById(R.id.p2t_txt_title);
    getCodeText = (TextView) views.findViewById(R.id.register_yanzheng);
    agreementText = (TextView) views.findViewById(R.id.register_tongyizs);
    agreeIcon = (ImageView) views.findViewById(R.id.iv_tongyi);
    bindAccountText = (TextView) views.findViewById(R.id.register_bdzh);
    {
      View view = views.findViewById(R.id.register_tongyizs);
      if (view!= null) {
        view.setOnClickListener(new PhoneBindServiceTermsClickListener(this));
      }
    }
    {
      View view = views.findViewById(R.id.register_zhuce);
      if (view!= null) {
        view.setOnClickListener(new PhoneBindAndLoginClickListener(this));
      }
    }
    {
      View view = views.findViewById(R.id.p2t_btn_left);
      if (view!= null) {
        view.setOnClickListener(new PhoneBindBackClickListener(this));
      }
    }
    {
      View view = views.findViewById(R.id.register_jizmm1);
      if (view!= null) {
        view.setOnClickListener(new PhoneBindShowPasswordClickListener(this));
      }
    }
    {
      View view = views.findViewById(R.id.register_yanzheng);
      if (view!= null) {
        view.setOnClickListener(new PhoneBindRequestCodeClickListener(this));
      }
    }
    {
      View view = views.findViewById(R.id.register_jizmm2);
      if (view!= null) {
        view.setOnClickListener(new PhoneBindHidePasswordClickListener(this));
      }
    }
    {
      View view = views.findViewById(R.id.iv_tongyi);
      if (view!= null) {
        view.setOnClickListener(new PhoneBindToggleAgreeClickListener(this));
      }
    }
    initViews();
  }

  /**
   * Builds the launch intent for this class and records where it came from, so startForResult can
   * route through a fragment when one was given.
   */
  public static class IntentBuilder {

    private final Intent intent;
    private Context context;
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, PhoneBindAccountActivity_.class);
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment) {
        this.supportFragment = fragment;
      // The context comes from getActivity, which is null for a detached fragment, and the intent
      // is then built with a null context.
      context = fragment.getActivity();
      intent = new Intent(context, PhoneBindAccountActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
        this.fragment = fragment;
      context = fragment.getActivity();
      intent = new Intent(context, PhoneBindAccountActivity_.class);
    }

    public Intent getIntent() {
        return intent;
    }

    public IntentBuilder setFlags(int flags) {
        intent.setFlags(flags);
        return this;
    }

    /**
     * Always starts through the context, even when the builder was made from a fragment.
     */
    public void start() {
        context.startActivity(intent);
    }

    /**
     * The support fragment is tried first, then the framework fragment, then an Activity context.
     * Any other context falls back to a plain start, so the request code is dropped and no result
     * comes back.
     */
    public void startForResult(int requestCode) {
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
