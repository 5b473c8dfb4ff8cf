/*
 * Small Swing helpers for combo boxes whose entries are ItemPair<Integer, String> values: lookup
 * by label, lookup by ID and reading the selected ID. Other helpers turn blank text-field input
 * into null or -1, and load button text with an ampersand-marked mnemonic.
 */
package com.lorvinia.utilities;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class Utilities {

  @SuppressWarnings("unchecked")
  public static int findStringInComboBox(JComboBox cmb, String content) {
    ComboBoxModel<ItemPair<Integer, String>> cbm = cmb.getModel();
    // Linear scan that returns the first index whose label equals content, so duplicate labels
    // resolve to the earliest entry.
    for (int i = 0; i < cbm.getSize(); i++) {
      ItemPair<Integer, String> item = cbm.getElementAt(i);
      if (item.getRight().equals(content)) {
        return i;
      }
    }

    return -1;
  }
  
  @SuppressWarnings("unchecked")
  public static int findIDInComboBox(JComboBox cmb, int id) {
    ComboBoxModel<ItemPair<Integer, String>> cbm = cmb.getModel();
    for (int i = 0; i < cbm.getSize(); i++) {
      ItemPair<Integer, String> item = cbm.getElementAt(i);
      // getLeft() is unboxed before the comparison, so IDs match by value rather than by Integer
      // identity.
      if (item.getLeft() == id) {
        return i;
      }
    }

    return -1;
  }
  
  // The ID of the ItemPair chosen in the combo, -1 when none is.
  @SuppressWarnings("unchecked")
  public static int getSelectedID(JComboBox cmb) {
    ItemPair<Integer, String> item = (ItemPair<Integer, String>) cmb.getSelectedItem();
    return (item == null ? -1 : item.getLeft());
  }
  
  public static String checkEmptyString(String content) {
    // "" becomes null; a null argument is not accepted, since equals is called on it.
    return (content.equals("") ? null : content);
  }
  
  public static float checkEmptyFloat(String content) {
    // Empty input gives -1; any other text goes to Float.parseFloat, which throws
    // NumberFormatException for non-numeric text.
    return (checkEmptyString(content) != null ? Float.parseFloat(content) : -1);
  }

  // Sets the button text; the first single '&' marks the mnemonic and "&&" is a literal '&'.
  public static void loadButtonText(AbstractButton button, String text) {
    StringBuffer result = new StringBuffer();
    int mnemonicIndex = -1;
    // Example: "Save && &Exit" shows "Save & Exit" with mnemonic 'E' at index 7; a lone '&' at the
    // very end is dropped.
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) {
          break;
        }
        if (mnemonicIndex == -1 && text.charAt(i) != '&') {
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    button.setText(result.toString());
    if (mnemonicIndex != -1) {
      button.setMnemonic(result.charAt(mnemonicIndex));
      button.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

}
