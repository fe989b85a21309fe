// Stand-in for PDFView (com.github.barteksc:android-pdf-viewer, not served; its renderer is pdfium
// JNI, which cannot be had here). It renders nothing: load() shows as text the file name and the
// page count found in the file (count of "/Type /Page" objects), or the error reading it.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView in this stub, whereas the library's PDFView is a RelativeLayout that draws the
 * document's pages.
 */
public class PDFView extends TextView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public void load() {
            try {
                // The whole file is read on the calling thread, whereas the library decodes the
                // document in the background.
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                int pages = 0;
                for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
                setText(file.getName() + " (" + pages + " pages)");
            } catch (Exception e) {
                setText(file + ": " + e);
            }
        }
    }
}
