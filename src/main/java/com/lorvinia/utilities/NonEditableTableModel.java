package com.lorvinia.utilities;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose cells can only be read, not edited in the table.
 */
public class NonEditableTableModel extends DefaultTableModel {
    public NonEditableTableModel(Vector data, Vector columnNames) {
        super(data, columnNames);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
