/*
 * Displays one image whose drawable resource id is passed through newInstance and applied in init;
 * loadData does nothing.
 */
package com.elvirio.eruiMall.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.activity.BaseFragment;
import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_welcome)
public class WelcomeFragment extends BaseFragment {

      @ViewInject(R.id.iv_welcome)
      private ImageView iv_welcome;

      public static WelcomeFragment newInstance(int imgResId) {
            WelcomeFragment f = new WelcomeFragment();
            Bundle bundle = new Bundle();
            // The drawable resource id is stored under BaseIntentFlag.ID and read back in init.
            bundle.putInt(BaseIntentFlag.ID, imgResId);
            f.setArguments(bundle);
            return f;
      }

      @Override
      protected void init() {
            // Without arguments the ImageView keeps whatever image the layout gives it.
            if (getArguments() != null) {
                  iv_welcome.setImageResource(getArguments().getInt(BaseIntentFlag.ID));
            }
      }

      @Override
      protected void loadData() {
      }
}
