/*
 * Writes text into a PDFBox content stream as left-aligned lines that are no wider than a given
 * width, breaking each newline-separated line after non-word characters. showFixedWidthParagraph
 * asks possibleWrapPoint for the candidate break offsets. It measures each growing slice with the
 * font and returns the vertical space used, so callers can place the next block.
 */
package com.lorvinia.pdf.utilities;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;

public class PDFUtilities {
    public static int showFixedWidthParagraph(
            PDPageContentStream contentStream, 
            PDFont font, 
            int fontSize, 
            String text, 
            int paragraphWidth
    ) throws IOException {
        String[] splitString = text.split("\n");
        // Leading is fontSize + 2, the same amount added to usedSpace for each emitted line; with
        // fontSize 10, three lines return 36.
        contentStream.setLeading(fontSize + 2);
        int usedSpace = 0;
        for (String s : splitString) {
            int start = 0;
            int end = 0;

            for (int i : possibleWrapPoint(s)) {
                float width = font.getStringWidth(s.substring(start, i)) / 1000 * fontSize;
                // start < end blocks a break before the first wrap point of the current piece, so
                // a piece wider than paragraphWidth is printed whole on its own line.
                if (start < end && width > paragraphWidth) {
                    contentStream.showText(s.substring(start, end));
                    contentStream.newLine();
                    start = end;
                    usedSpace += fontSize + 2;
                }
                end = i;
            }

            contentStream.showText(s.substring(start));
            usedSpace += fontSize + 2;

            contentStream.newLine();
        }
        return usedSpace;
    }

    public static int[] possibleWrapPoint(String text) {
        // The lookbehind splits just after every non-word character and keeps it on the left
        // piece; summing piece lengths gives end offsets, e.g. "ab cd" gives ["ab ", "cd"] and
        // then {3, 5}, so the last entry is always the text length.
        String[] split = text.split("(?<=\\W)");
        int[] ret = new int[split.length];
        ret[0] = split[0].length();
        for (int i = 1; i < split.length; i++) {
            ret[i] = ret[i - 1] + split[i].length();
        }
        return ret;
    }
}
