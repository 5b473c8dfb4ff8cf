package com.lorvinia.utilities;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows the text (right value) of each ItemPair in a combo box.
 */
public class ComboBoxIDPairRenderer extends DefaultListCellRenderer {
    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Object text = value instanceof ItemPair ? ((ItemPair<?, ?>) value).getRight() : value;
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
    }
}
