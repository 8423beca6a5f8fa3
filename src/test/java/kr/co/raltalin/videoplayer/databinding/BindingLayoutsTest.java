package kr.co.raltalin.videoplayer.databinding;

import android.app.Application;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import kr.co.raltalin.videoplayer.DataBinderMapperImpl;
import kr.co.raltalin.videoplayer.R;

import static org.junit.Assert.assertTrue;

/**
 * Every layout the app's mapper maps inflates through DataBindingUtil, as the screens inflate
 * them, into the binding class the mapper builds for it, with each view the binding holds found,
 * and its first pass of bindings (with its included ones) runs to the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithItsViews() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        SparseIntArray layouts = DataBinderMapperImpl.layoutIdMap;
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            int layoutId = layouts.keyAt(i);
            String name = null;
            try {
                LayoutInflater inflater = hostInflater();
                name = inflater.getContext().getResources().getResourceEntryName(layoutId);
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(inflater.getContext()), false);
                View plain = hostInflater().inflate(layoutId, null, false);
                ViewDataBinding expected = mapper.getDataBinder(null, plain, layoutId);
                if (binding == null || expected == null || binding.getClass() != expected.getClass()) {
                    failures.add(name + ": got " + (binding == null ? null : binding.getClass().getSimpleName())
                            + ", mapper builds " + (expected == null ? null : expected.getClass().getSimpleName()));
                    continue;
                }
                if (DataBindingUtil.getBinding(binding.getRoot()) != binding) {
                    failures.add(name + ": root does not hold its binding");
                }
                binding.executePendingBindings();
                if (binding.hasPendingBindings()) {
                    failures.add(name + ": still has pending bindings after executing them");
                }
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (Modifier.isStatic(f.getModifiers())
                                || !(View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType()))) {
                            continue;
                        }
                        f.setAccessible(true);
                        if (f.get(binding) == null) {
                            failures.add(name + ": " + c.getSimpleName() + "." + f.getName() + " not found");
                        }
                    }
                }
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + t + (cause != t ? " <- " + cause : ""));
            }
        }
        assertTrue(layouts.size() + " layouts, failing:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * The inflater of a fresh activity in the app's theme. Activity layouts hold their screen's
     * fragment; here each such fragment is a plain one, so only the layouts are inflated.
     */
    private static LayoutInflater hostInflater() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
                return new PlainFragment();
            }
        });
        return LayoutInflater.from(activity);
    }

    public static class PlainFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }
}
