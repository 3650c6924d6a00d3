/*
 * Hosts one slide show in a frame. open reads the document in the background while a progress
 * panel shows loading. opened then renders a preview of the first visible slide and enables the
 * play action. play swaps the panel for the XShow screen and starts the show. document is set only
 * after a successful open, and show is set only once, so play works at most once per window. main
 * maximizes the window, opens the path given on the command line, and exits the JVM when the
 * window closes, which also happens when the show ends.
 */
package com.tf.xshow.app;

import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.doc.SlideList;
import com.tf.showviewer.slideview.SlideViewModel;
import com.tf.xshow.Config;
import com.tf.xshow.LocalizedStrings;
import com.tf.xshow.ShowScenario;
import com.tf.xshow.XShow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.text.MessageFormat;
import java.util.MissingResourceException;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * 슬라이드쇼 창. 문서를 읽는 동안 진행 상황을, 읽은 뒤에는 첫 슬라이드와 재생 버튼을 보이고, 재생하면
 * 쇼의 화면을 담는다. 쇼가 끝나면 창을 닫는다.
 */
public class ShowWindow extends JFrame implements SlideViewHost {

	/** 직렬 번호. */
	private static final long serialVersionUID = 1L;

	/** 내용 컴포넌트. 창 수준 액션을 담는다. */
	private final JPanel content;
	/** 진행 패널. */
	private final ProgressPanel progressPanel;
	/** 재생 액션. */
	private final PlayAction playAction = new PlayAction();
	/** 읽은 문서. */
	private ShowDocument document;
	/** 쇼. */
	private XShow show;

	/**
	 * 창을 신규 작성한다.
	 */
	public ShowWindow() {
		super(string("IDS_XSHOW_APP_TITLE", "Slide Show"));
		content = new JPanel(new BorderLayout());
		content.setBackground(Color.BLACK);
		// Actions live on the content pane, and the input map installed next is active whenever
		// the window has focus, not only when the pane has it.
		content.getActionMap().put(ShowAction.PLAY, playAction);
		content.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, ShowInputMap.create(content));
		setContentPane(content);
		// Disabled until a document has loaded, so the key can't start a show with nothing to
		// play.
		playAction.setEnabled(false);
		progressPanel = new ProgressPanel(this);
		content.add(progressPanel, BorderLayout.CENTER);
		// Disposing the frame, rather than hiding it, is what fires windowClosed, which main uses
		// to exit.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setBackground(Color.BLACK);
		setSize(1024, 768);
		setLocationRelativeTo(null);
	}

	/**
	 * 내용 컴포넌트를 돌려준다. 그 액션 맵에 {@link ShowAction#PLAY}가 있다.
	 *
	 * @return 내용 컴포넌트
	 */
	public JComponent getContentComponent() {
		return content;
	}

	/**
	 * 읽은 문서, 아직 없으면 {@code null}.
	 *
	 * @return 문서
	 */
	public ShowDocument getDocument() {
		return document;
	}

	/**
	 * 재생 중인 쇼, 아직 없으면 {@code null}.
	 *
	 * @return 쇼
	 */
	public XShow getShow() {
		return show;
	}

	/**
	 * 문서를 백그라운드에서 연다. 진행 상황을 보이고, 끝나면 미리보기와 재생 버튼 또는 오류를 보인다.
	 *
	 * @param path 문서 경로
	 * @return 여는 태스크
	 */
	public OpenDocumentTask open(String path) {
		progressPanel.showLoadingView();
		OpenDocumentTask task = new OpenDocumentTask(path) {
			@Override
			protected void done() {
				// Called when the task finishes, whether it succeeded or failed; opened tells the
				// two apart by a null document.
				opened(this);
			}
		};
		task.addProgressListener(progressPanel.getProgressListener());
		task.execute();
		return task;
	}

	/**
	 * 문서를 연 뒤에 불린다.
	 *
	 * @param task 여는 태스크
	 */
	void opened(OpenDocumentTask task) {
		ShowDocument doc = task.getDocument();
		// A null document means the open failed; the error, which may itself be null, goes to
		// showError.
		if (doc == null) {
			showError(task.getError());
			return;
		}
		document = doc;
		try {
			// A failing preview is logged and skipped, and play is still enabled below; when no
			// slide is visible, a null image is passed on.
			progressPanel.setImage(renderFirstSlide(doc));
		} catch (RuntimeException e) {
			// The preview is optional; the show can still be played.
			DebugLog.log(DebugCategory.SHOW, "Cannot render preview: " + e, e);
		}
		playAction.setEnabled(true);
		progressPanel.showPlayButton();
	}

	/**
	 * 오류 메시지를 창과 표준 오류에 보인다.
	 *
	 * @param error 오류
	 */
	void showError(Throwable error) {
		// The reason falls back from the error's message to its toString, and to fixed text when
		// the error is null.
		String reason = error == null ? "unknown error"
				: error.getMessage() != null ? error.getMessage() : error.toString();
		String message = MessageFormat.format(string("IDS_XSHOW_APP_OPEN_ERROR", "Cannot open the file: {0}"), reason);
		System.err.println(message);
		DebugLog.log(DebugCategory.SHOW, message, error);
		JLabel label = new JLabel(message, SwingConstants.CENTER);
		label.setForeground(Color.WHITE);
		label.setName("error");
		content.removeAll();
		content.add(label, BorderLayout.CENTER);
		content.revalidate();
		content.repaint();
	}

	/**
	 * 보이는 첫 슬라이드를 창 크기에 맞춰 그린다. 보이는 슬라이드가 없으면 {@code null}.
	 *
	 * @param doc 문서
	 * @return 이미지
	 */
	Image renderFirstSlide(ShowDocument doc) {
		SlideList slides = doc.getSlideList();
		// Hidden slides are skipped, and a null slide list is treated as empty.
		for (int i = 0; slides != null && i < slides.size(); i++) {
			Slide slide = slides.get(i);
			if (slide.isShown()) {
				return renderSlide(doc, slide);
			}
		}
		return null;
	}

	/**
	 * 슬라이드를 트래커 없는 슬라이드 뷰로 그린다.
	 */
	private Image renderSlide(ShowDocument doc, Slide slide) {
		Dimension size = doc.getSlideSize();
		// Zero or negative slide sizes are raised to 1 so the image can be created; with no size,
		// 720 by 540 is used, which gives a 1440 by 1080 preview.
		int w = size != null ? Math.max(1, size.width) : 720;
		int h = size != null ? Math.max(1, size.height) : 540;
		// Drawn at twice the slide size in points, so the preview stays sharp when scaled down.
		double scale = 2.0;
		BufferedImage image = new BufferedImage((int) Math.round(w * scale), (int) Math.round(h * scale),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					Config.ANTIALIAS ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
			// Scaling the graphics rather than the slide lets the view paint in slide units while
			// the pixel count doubles.
			g.scale(scale, scale);
			new SlideTrackerView(this, new SlideViewModel(slide, null)).paint(g);
		} finally {
			// Disposed in finally so a paint failure doesn't leak the graphics context; the
			// exception still reaches opened, which logs it.
			g.dispose();
		}
		return image;
	}

	/**
	 * 쇼를 만들어 창에 넣고 시작한다.
	 */
	public void play() {
		// With no document there is nothing to play, and a second call is ignored so two shows
		// never share the window.
		if (document == null || show != null) {
			return;
		}
		// The scenario uses the default flags: slides advance on their timings and animations run.
		show = new XShow(new ShowScenario(document));
		content.removeAll();
		content.add(show.getScreen(), BorderLayout.CENTER);
		// Laid out now, so the screen has its size when the show renders its first snapshots.
		content.validate();
		content.repaint();
		show.getScreen().requestFocusInWindow();
		show.start();
	}

	/**
	 * 창 수준 액션: 재생.
	 */
	private class PlayAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		PlayAction() {
			super(string("IDS_XSHOW_APP_PLAY", "Play"));
		}

		public void actionPerformed(ActionEvent e) {
			play();
		}
	}

	/**
	 * Shared fallback lookup: a missing bundle or key returns the given English text.
	 */
	private static String string(String key, String fallback) {
		try {
			return LocalizedStrings.getString(key);
		} catch (MissingResourceException e) {
			return fallback;
		}
	}

	/**
	 * 슬라이드쇼를 실행한다.
	 *
	 * @param args 문서 경로 하나
	 */
	public static void main(final String[] args) {
		if (Config.DEBUG) {
			DebugLog.setEnabled(true);
		}
		// A headless JVM can't create the frame, so the program exits with status 1 before it
		// touches Swing.
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println("No display: a slide show needs a screen (try xvfb-run).");
			System.exit(1);
		}
		// All window work runs on the Swing event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ShowWindow window = new ShowWindow();
				// The application ends with its window, after the show or on close.
				window.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosed(WindowEvent e) {
						System.exit(0);
					}
				});
				window.setExtendedState(JFrame.MAXIMIZED_BOTH);
				window.setVisible(true);
				// With no argument, the usage text is shown as an error in the window, which stays
				// open.
				if (args.length < 1) {
					window.showError(new IllegalArgumentException(
							string("IDS_XSHOW_APP_USAGE", "Usage: java -jar xshow.jar FILE.pptx")));
				} else {
					window.open(args[0]);
				}
			}
		});
	}
}
