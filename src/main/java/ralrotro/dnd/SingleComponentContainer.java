package ralrotro.dnd;

import java.awt.Component;

/**
 * Any container that is supposed to hold just one component
 * must implement this class.
 * Use the <code>getComponent()</code> method to get the component.
 */
public interface SingleComponentContainer {

    /**
     * Returns the component in this container.  Note that the method
     * is generic because it does not return e.g. an Image, but
     * rather a Component.
     *
     * @return the component in this container
     */
    public Component getComponent();
}
