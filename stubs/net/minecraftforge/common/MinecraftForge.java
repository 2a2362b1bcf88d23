// Stand-in for Forge's MinecraftForge: EVENT_BUS is the bus itself.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {

    public static final MinecraftForge EVENT_BUS = new MinecraftForge();

    private final List<Method> listeners = new ArrayList<>();

    public void register(Class<?> target) {
        for (Method method : target.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && !listeners.contains(method)) {
                listeners.add(method);
            }
        }
    }

    /**
     * Calls each matching listener in registration order; there are no priorities or cancelling as
     * in Forge.
     */
    public void post(Object event) {
        for (Method listener : listeners) {
            if (listener.getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
