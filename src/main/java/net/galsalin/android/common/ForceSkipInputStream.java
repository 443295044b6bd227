/*
 * Input stream wrapper whose skip keeps going until the requested count is skipped or the end is
 * reached; HttpUtil uses it when decoding downloaded bitmaps.
 */
package net.galsalin.android.common;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class ForceSkipInputStream extends FilterInputStream {

	public ForceSkipInputStream(InputStream in) {
		super(in);
	}

	public long skip(long n) throws IOException {
		long totalBytesSkipped = 0L;
		// 截断流重要代码,直至流读完
		while (totalBytesSkipped < n) {
			long bytesSkipped = in.skip(n - totalBytesSkipped);
			// The wrapped skip can return 0 before the end, so reading one byte either makes
			// progress or proves EOF. Example: with n=10, skip returns 4, then 0, so one byte is
			// read, then skip returns the remaining 5.
			if (bytesSkipped == 0L) {
				int data = read();
				if (data < 0) {
					break; // we reached EOF
				} else {
					bytesSkipped = 1; // we read one byte
				}
			}
			totalBytesSkipped += bytesSkipped;
		}
		return totalBytesSkipped;
	}

}
