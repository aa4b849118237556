/*
 * Finds every generated binding class on the test classpath and calls its static inflate with an
 * inflater themed by the app theme. Failures are collected rather than stopping at the first. One
 * assertion lists every failing binding with its innermost cause. Another requires that more than
 * 800 bindings inflated.
 */
package ng.jiji.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ng.jiji.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every screen inflates its layout through its binding class: each layout holds the views its binding binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayoutUnderTheAppTheme() throws Exception {
        // The plain Application from @Config keeps the app's own startup out of the run. Wrapping
        // it in the app theme lets theme attributes that layouts refer to resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Class<?> type : bindingClasses()) {
            try {
                ViewBinding binding = inflate(type, inflater);
                assertTrue(type.getSimpleName(), binding.getRoot() != null);
                bound++;
            } catch (InvocationTargetException e) {
                // Walks down to the deepest cause, past the reflection and inflation wrappers, so
                // each failure line shows the error that started it.
                Throwable root = e.getCause(); while (root.getCause() != null) root = root.getCause();
                failures.add(type.getSimpleName() + ": " + root);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Guards against an empty scan: with no classes found, the failure list is empty, and only
        // this floor fails.
        assertTrue(bound > 800);
    }

    private static ViewBinding inflate(Class<?> type, LayoutInflater inflater) throws Exception {
        try {
            // The usual binding has inflate(inflater, parent, attachToParent). A null parent with
            // false leaves the root detached.
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (ViewBinding) inflate.invoke(null, inflater, null, false);
        } catch (NoSuchMethodException mergeRoot) {
            // A <merge> layout inflates into the parent it is given.
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            // The FrameLayout gives the merged children a parent to go into, since a <merge>
            // layout can't be inflated without one.
            return (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()));
        }
    }

    private static Set<Class<?>> bindingClasses() throws Exception {
        // A LinkedHashSet holds each class once, even when several classpath folders list the same
        // name.
        Set<Class<?>> classes = new LinkedHashSet<>();
        // Every classpath root that contains the package folder is returned. new File(toURI())
        // only accepts file: URLs, so a jar entry would throw here.
        for (URL folder : Collections.list(
                BindingsInflateTest.class.getClassLoader().getResources("ng/jiji/app/databinding"))) {
            for (String name : new File(folder.toURI()).list()) {
                if (name.endsWith("Binding.class")) {
                    classes.add(Class.forName("ng.jiji.app.databinding." + name.replace(".class", "")));
                }
            }
        }
        return classes;
    }
}
