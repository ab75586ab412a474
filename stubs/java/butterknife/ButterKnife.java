/*
 * Stand-in for butterknife.ButterKnife: not the real library. ButterKnife 10's class (the served
 * butterknife AAR holds only this class, and this file takes its place in target/classes) lacks
 * ButterKnife 7's Finder and ViewBinder, which the older screens' generated *$$ViewBinder files
 * implement; the two versions can't share one class path. This one holds both: bind looks for
 * the class's ButterKnife 8+ *_ViewBinding first, as the real 10 does, then for its ButterKnife 7
 * *$$ViewBinder; unbind is ButterKnife 7's. The runtime's Unbinder, DebouncingOnClickListener
 * and Utils stay the real library's.
 */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** ButterKnife 7's generated binders: assign the fields of target found in source. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** Where a ButterKnife 7 binder looks its views up: an activity, or a view and its children. */
    public enum Finder {
        VIEW {
            @Override
            View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((View) source).getContext();
            }
        },
        ACTIVITY {
            @Override
            View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return (Activity) source;
            }
        };

        abstract View findView(Object source, int id);

        public abstract Context getContext(Object source);

        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                String name = getContext(source).getResources().getResourceEntryName(id);
                throw new IllegalStateException("Required view '" + name + "' with ID " + id
                        + " for " + who + " was not found.");
            }
            return castView(view, id, who);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    private static final Map<Class<?>, Constructor<? extends Unbinder>> BINDINGS = new LinkedHashMap<>();
    private static final Map<Class<?>, ViewBinder<Object>> BINDERS = new LinkedHashMap<>();

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView(), Finder.ACTIVITY, target);
    }

    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW, target);
    }

    public static Unbinder bind(Dialog target) {
        View decor = target.getWindow().getDecorView();
        return bind(target, decor, Finder.VIEW, decor);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    /** ButterKnife 7's unbind: clears the fields its binder assigned. */
    public static void unbind(Object target) {
        ViewBinder<Object> binder = findViewBinder(target.getClass());
        if (binder != null) {
            binder.unbind(target);
        }
    }

    private static Unbinder bind(final Object target, View source, Finder finder, Object finderSource) {
        Constructor<? extends Unbinder> constructor = findBindingConstructor(target.getClass());
        if (constructor != null) {
            try {
                return constructor.newInstance(target, source);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create binding instance.", e);
            }
        }
        final ViewBinder<Object> binder = findViewBinder(target.getClass());
        if (binder == null) {
            return Unbinder.EMPTY;
        }
        binder.bind(finder, target, finderSource);
        return () -> binder.unbind(target);
    }

    private static boolean isFramework(String name) {
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }

    @SuppressWarnings("unchecked")
    private static Constructor<? extends Unbinder> findBindingConstructor(Class<?> cls) {
        if (BINDINGS.containsKey(cls)) {
            return BINDINGS.get(cls);
        }
        Constructor<? extends Unbinder> constructor = null;
        if (!isFramework(cls.getName())) {
            try {
                Class<?> binding = cls.getClassLoader().loadClass(cls.getName() + "_ViewBinding");
                constructor = (Constructor<? extends Unbinder>) binding.getConstructor(cls, View.class);
            } catch (ClassNotFoundException e) {
                constructor = findBindingConstructor(cls.getSuperclass());
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Unable to find binding constructor for " + cls.getName(), e);
            }
        }
        BINDINGS.put(cls, constructor);
        return constructor;
    }

    @SuppressWarnings("unchecked")
    private static ViewBinder<Object> findViewBinder(Class<?> cls) {
        if (BINDERS.containsKey(cls)) {
            return BINDERS.get(cls);
        }
        ViewBinder<Object> binder = null;
        if (!isFramework(cls.getName())) {
            try {
                Class<?> binderClass = cls.getClassLoader().loadClass(cls.getName() + "$$ViewBinder");
                binder = (ViewBinder<Object>) binderClass.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                binder = findViewBinder(cls.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create view binder for " + cls.getName(), e);
            }
        }
        BINDERS.put(cls, binder);
        return binder;
    }
}
