package com.d3.yiqi.listener;

import com.framework.FrameworkApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.filetransfer.FileTransferListener;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;

/**
 * 收到的文件: accepted and saved under its name in the app's files folder, on a thread of its own
 * (the data arrives through the connection's listener thread); once saved it is a received
 * message whose text is the file's name.
 */
public class ImgListener implements FileTransferListener {

	@Override
	public void fileTransferRequest(FileTransferRequest request) {
		// The transfer is accepted here, on the listener thread. Only the copying moves to a
		// thread of its own.
		final IncomingFileTransfer transfer = request.accept();
		final String friend = StringUtils.parseBareAddress(request.getRequestor());
		// getName() keeps only the last part of the sender's file name, so the file always lands
		// directly in the files folder. A file with the same name is overwritten.
		final File file = new File(FrameworkApplication.xmppApplication.getFilesDir(), new File(request.getFileName()).getName());
		new Thread() {
			@Override
			public void run() {
				try {
					// Reading blocks until the sender's data arrives, which is why this runs on
					// its own thread.
					InputStream in = transfer.recieveFile();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
					// The message is recorded only after the whole file has been written. A
					// failure records nothing.
					MessageListener.received(friend, file.getName());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
