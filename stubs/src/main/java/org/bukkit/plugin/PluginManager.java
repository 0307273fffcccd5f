// Stand-in for the server API (Bukkit), which a real server provides.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    record Handler(EventPriority priority, Method method, Listener listener) {
    }

    final List<Handler> handlers = new ArrayList<>();

    /**
     * The plugin is ignored here, unlike Bukkit, which rejects a disabled plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods count here; Bukkit also registers private handlers.
        for (Method m : listener.getClass().getMethods()) {
            EventHandler h = m.getAnnotation(EventHandler.class);
            if (h != null) {
                handlers.add(new Handler(h.priority(), m, listener));
            }
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    /** Hands the event to each handler of its type, by priority; a handler's exception is printed. */
    public void callEvent(Object event) {
        for (Handler h : handlers) {
            if (h.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    h.method.invoke(h.listener, event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    System.out.println("Error in " + h.method.getName() + ": " + (e.getCause() == null ? e : e.getCause()));
                }
            }
        }
    }
}
