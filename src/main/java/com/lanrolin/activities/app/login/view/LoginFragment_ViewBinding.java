/*
 * Binds the login screen's views onto a LoginFragment and sends their clicks to its handler
 * methods, following ButterKnife's Unbinder contract. The constructor finds each view by id in the
 * given source view, writes it into the fragment's fields and attaches debouncing click listeners.
 * unbind undoes this: it nulls the fragment's fields and detaches every listener. The seven
 * private view fields exist so that unbind can still reach the clickable views after the
 * fragment's own references are cleared. unbind may be called once per binding, and a second call
 * throws.
 */
package com.lanrolin.activities.app.login.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolin.activities.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a repeated unbind detects that through this field.
   */
  private LoginFragment target;

  private View viewLoginSection;

  private View viewSkip;

  private View viewRegisterSection;

  private View viewLogin;

  private View viewTwitter;

  private View viewFacebook;

  private View viewGoogle;

  /**
   * Required lookups fail with the given description when an id is missing from source, so the
   * layout must contain every id here except llRegister.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", ViewGroup.class);
    // The login-section and register-section buttons both call clickRegisterButtons, which
    // receives the tapped view to tell them apart.
    view = Utils.findRequiredView(source, R.id.btnLoginSection, "method 'clickRegisterButtons'");
    target.btnLoginSection = Utils.castView(view, R.id.btnLoginSection, "field 'btnLoginSection'", Button.class);
    viewLoginSection = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // fully dispatched, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegisterButtons(p0);
      }
    });
    // Plain findViewById, so llRegister is left null instead of failing when the layout lacks this
    // id.
    target.llRegister = source.findViewById(R.id.llRegister);
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'clickSkip'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegisterSection, "method 'clickRegisterButtons'");
    target.btnRegister = Utils.castView(view, R.id.btnRegisterSection, "field 'btnRegister'", Button.class);
    viewRegisterSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegisterButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'clickLoginRegister'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginRegister(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvTwitter = Utils.findRequiredViewAsType(source, R.id.tvTwitter, "field 'tvTwitter'", TextView.class);
    target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.tvFacebook, "field 'tvFacebook'", TextView.class);
    target.tvGoogle = Utils.findRequiredViewAsType(source, R.id.tvGoogle, "field 'tvGoogle'", TextView.class);
    target.chbAcceptTerms = Utils.findRequiredViewAsType(source, R.id.chbAcceptTerms, "field 'chbAcceptTerms'", TextView.class);
    // The Twitter, Facebook and Google rows share clickSocial, which receives the tapped row view
    // rather than the text views bound above.
    view = Utils.findRequiredView(source, R.id.llTwitter, "method 'clickSocial'");
    target.llTwitter = view;
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSocial(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFacebook, "method 'clickSocial'");
    target.llFacebook = view;
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSocial(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoogle, "method 'clickSocial'");
    target.llGoogle = view;
    viewGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSocial(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled before the fields are cleared, so a second unbind hits the null check
    // instead of clearing twice.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.btnLoginSection = null;
    target.llRegister = null;
    target.tvSkip = null;
    target.btnRegister = null;
    target.btnLogin = null;
    target.etEmail = null;
    target.etPassword = null;
    target.tvTwitter = null;
    target.tvFacebook = null;
    target.tvGoogle = null;
    target.chbAcceptTerms = null;
    target.llTwitter = null;
    target.llFacebook = null;
    target.llGoogle = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference the
    // fragment.
    viewLoginSection.setOnClickListener(null);
    viewLoginSection = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewRegisterSection.setOnClickListener(null);
    viewRegisterSection = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewGoogle.setOnClickListener(null);
    viewGoogle = null;
  }
}
