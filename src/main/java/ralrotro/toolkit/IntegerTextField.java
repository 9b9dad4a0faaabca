package ralrotro.toolkit;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/** Text field for input of integer numbers only.
 */
public class IntegerTextField extends JTextField {

    public IntegerTextField(int length) {
        super(length);
        AddToTextAction itfAct = new AddToTextAction(this);

        // Keys without a binding of their own fall back to the parent, the field's previous
        // keymap, so editing keys keep working.
        Keymap map = JTextComponent.addKeymap("IntegerTextFieldKeyMap", getKeymap());
        // all other keys are ignored
        map.setDefaultAction(
            new AbstractAction() {
                public void actionPerformed(ActionEvent e) {}
            });
        // Digits are bound as typed characters, so the main keys and the number pad both work.
        for (int i = 0; i <= 9; i++) {
            map.addActionForKeyStroke
                (KeyStroke.getKeyStroke((""+i).charAt(0)),
                itfAct);
        }
        // Minus and Enter are bound on key press. The action tells them apart by their command,
        // "-" or "\n".
        map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, 0), itfAct);
        map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), itfAct);
        setKeymap(map);
    }

    public void setValue(int i) {
        this.setText(i+"");
    }

    public int getValue() {
        try {
            // empty or unparsable text reads as 0
            return Integer.parseInt(getText());
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public void setText(String s) {
        try {
            // Null or empty clears the field and a lone "-" is kept as a partial entry. Any other
            // text is set only if it is an integer; otherwise the text stays as it was.
            if (s == null || s.equals("")) {
                super.setText("");
            } else if (s.equals("-")) {
                super.setText("-");
            } else {
                // Parsed only to refuse bad text. "12a", or a number outside the int range, leaves
                // the text unchanged.
                Integer.parseInt(s);
                super.setText(s);
            }
            // The caret goes to the start after every accepted text.
            setCaretPosition(0);
         } catch (NumberFormatException nfe) {}
    }

    /**
     * Inserts the typed character at the caret, replacing any selection.
     */
    static class AddToTextAction extends AbstractAction {
        private final IntegerTextField textField;

        AddToTextAction(IntegerTextField textField) {
            this.textField = textField;
        }

        public void actionPerformed(ActionEvent e) {
            // Enter moves focus to the next component instead of inserting a character.
            if (e.getActionCommand().equals("\n")) {
                textField.transferFocus();
            } else if (e.getActionCommand().equals("-")) {
                // a minus sign is only accepted at the start
                if (textField.getCaretPosition() == 0 && textField.getText().indexOf('-') == -1)
                    textField.replaceSelection("-");
            } else {
                // Only the digit bindings reach this branch.
                textField.replaceSelection(e.getActionCommand());
            }
        }
    }
}
