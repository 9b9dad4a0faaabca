package ralrotro.dnd;

import javax.swing.JPanel;

/** Panel used for DragAndDropArea. Mainly this class is used
* as GUI manager that lets the components to be dragged from it.
*/
public class DragAndDropAreaPanel extends JPanel {
}
