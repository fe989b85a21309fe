// Stand-in for OkGo's FileCallback (OkGo is not served by any registry): saves the body to a file
// named after the URL's last path segment in <java.io.tmpdir>/okgo (the real one defaults to
// external storage /download).
package com.lzy.okgo.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public abstract class FileCallback extends Callback<File> {
    public FileCallback() {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(System.getProperty("java.io.tmpdir"), "okgo");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
        List<String> segments = response.request().url().pathSegments();
        String name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        File file = new File(dir, name.isEmpty() ? "download" : name);
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // No downloadProgress calls are made while copying, unlike OkGo's FileCallback.
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        }
        return file;
    }
}
