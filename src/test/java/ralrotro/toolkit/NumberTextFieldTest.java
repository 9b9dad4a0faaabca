/*
 * Types keys with the robot into a FloatTextField and an IntegerTextField and checks which
 * characters each keeps and the values they parse. It also checks that Enter moves the focus away,
 * that setText refuses text that is not an integer, and that empty text reads as 0.
 */
package ralrotro.toolkit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;

/**
 * Number fields take only what makes a number of their kind, as typed on the keyboard.
 */
public class NumberTextFieldTest {

    private JFrame frame;

    @AfterEach
    void close() {
        Gui.edt(() -> frame.dispose());
    }

    /**
     * Clicks near the field's corner to focus it, then Home moves the caret to the start before
     * the keys are pressed.
     */
    private static void type(JTextField field, int... keys) {
        Gui.click(field, 5, 5);
        Gui.robot.keyPress(KeyEvent.VK_HOME);
        Gui.robot.keyRelease(KeyEvent.VK_HOME);
        for (int key : keys) {
            Gui.robot.keyPress(key);
            Gui.robot.keyRelease(key);
        }
        Gui.settle();
    }

    @Test
    void floatAndIntegerFieldsTakeOnlyTheirNumbers() {
        FloatTextField floats = new FloatTextField(6);
        IntegerTextField integers = new IntegerTextField(6);
        Gui.edt(() -> {
            frame = new JFrame();
            frame.getContentPane().setLayout(new GridLayout(2, 1));
            frame.getContentPane().add(floats);
            frame.getContentPane().add(integers);
            frame.setBounds(100, 100, 200, 80);
            frame.setVisible(true);
        });
        Gui.settle();
        // a second minus, typed at the start, is refused too
        type(floats, KeyEvent.VK_MINUS, KeyEvent.VK_2, KeyEvent.VK_COMMA, KeyEvent.VK_5, KeyEvent.VK_COMMA,
                KeyEvent.VK_X, KeyEvent.VK_HOME, KeyEvent.VK_MINUS);
        assertEquals(-2.5f, floats.getValue());
        // a minus after the first digit, a separator and a letter are refused; Enter moves on
        type(integers, KeyEvent.VK_MINUS, KeyEvent.VK_4, KeyEvent.VK_MINUS, KeyEvent.VK_COMMA, KeyEvent.VK_2,
                KeyEvent.VK_Q);
        assertEquals("-42", integers.getText());
        assertEquals(-42, integers.getValue());
        Gui.robot.keyPress(KeyEvent.VK_ENTER);
        Gui.robot.keyRelease(KeyEvent.VK_ENTER);
        Gui.settle();
        // Enter has moved the focus out of the field.
        assertEquals(false, integers.isFocusOwner());
        // Text with a point is refused as a whole, so the earlier -42 stays.
        Gui.edt(() -> integers.setText("7.5"));
        assertEquals("-42", integers.getText());
        Gui.edt(() -> integers.setText(""));
        // An empty field reads as 0.
        assertEquals(0, integers.getValue());
    }
}
