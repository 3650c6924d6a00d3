package com.tf.xshow.app;

import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.showviewer.action.ProgressListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * 로딩 진행 상황과 재생 버튼을 보여주는 패널.
 * 
 * @see javax.swing.JPanel
 */
public class ProgressPanel extends JPanel {
	
	/** 직렬번호. */
	private static final long serialVersionUID = 1L;
	/** 재생 버튼. */
	private JButton playButton;
	/** 프로그레스 바. */
	private JProgressBar progressBar;
	/** 슬라이드쇼에 연결된 창. */
	private ShowWindow host;
	/** 로딩 패널. */
	private JPanel loadingPanel;
	private Image image;
	/** 진행 리스너. */
	private ProgressListener progressListener =
					new ProgressRelay();
	private Rectangle imageBounds = new Rectangle();

	/**
	 * Black at alpha 0x80, about half opacity, painted over the image to dim it.
	 */
	private static final Color TRANSPARENT = new Color(0x80000000, true);

	/**
	 * 지정된 창을 기반으로 제어용 패널을 신규 작성한다.
	 *
	 * @param host 창
	 */
	public ProgressPanel(ShowWindow host) {
		this.host = host;
		setOpaque(true);
		setBackground(Color.black);
		// The loading view is built first. createControls then needs the host's content component
		// to already provide the PLAY action.
		createLoadingView();
		createControls();
		addComponentListener(new ResizeListener());
	}

	/**
	 * 재생 버튼을 만든다.
	 */
	private void createControls() {
		final Action action = host.getContentComponent().getActionMap().get(ShowAction.PLAY);
		playButton = new JButton(action);

		ImageIcon icon = loadIcon("resources/images/play.png");

		if (icon != null) {
			playButton.setIcon(icon);
			// With an icon, the text is cleared and the button draws only the image.
			playButton.setText(null);
			playButton.setContentAreaFilled(false);
			playButton.setBorderPainted(false);
			ImageIcon rolloverIcon = loadIcon("resources/images/play_r.png");

			if (rolloverIcon != null) {
				playButton.setRolloverIcon(rolloverIcon);
				playButton.setRolloverEnabled(true);
			}
		} else {
			playButton.setText("PLAY");
		}
		add(playButton);
	}

	/**
	 * 로딩 패널을 만든다.
	 */
	private void createLoadingView() {
		final JLabel label = new JLabel("Loading...");
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setForeground(Color.white);
		progressBar = new JProgressBar();
		progressBar.setPreferredSize(new Dimension(200, 8));
		loadingPanel = new JPanel(new BorderLayout(0, 10));
		loadingPanel.setOpaque(false);
		loadingPanel.add(label, BorderLayout.CENTER);
		loadingPanel.add(progressBar, BorderLayout.SOUTH);
		add(loadingPanel);
	}

	/**
	 * 시작 버튼을 활성화 한다.
	 */
	void showPlayButton() {
		if (loadingPanel != null) {
			loadingPanel.setVisible(false);
		}
		playButton.setVisible(true);
		playButton.requestFocus();
	}

	/**
	 * 로딩 패널을 표시한다.
	 */
	void showLoadingView() {
		if (playButton != null) {
			playButton.setVisible(false);
		}
		loadingPanel.setVisible(true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validate() {
		super.validate();
		// to remove rollover effect
		if (playButton != null) {
			playButton.getModel().setRollover(false);
		}
	}

	/**
	 * 배경을 칠한다.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			int x = imageBounds.x;
			int y = imageBounds.y;
			int w = imageBounds.width;
			int h = imageBounds.height;
			// The image fills imageBounds, and the translucent fill then darkens it.
			g.drawImage(image, x, y, w, h, this);
			g.setColor(TRANSPARENT);
			g.fillRect(x, y, w, h);
		}

		// Controls are repositioned on every paint, so they stay centred on the current image
		// bounds.
		centerComponent(playButton);
		centerComponent(loadingPanel);
	}

	/**
	 * 스케일 팩터를 구한다.
	 *
	 * @return 스케일 팩터
	 */
	protected float getImageScale() {
		if (image != null) {
			// Fits the image inside the panel and keeps its aspect ratio. A 1600x1200 image in an
			// 800x400 panel gives ratios 2 and 3, so the scale is 1/3 and the area is 533x400.
			double scx = (double) image.getWidth(this) / getWidth();
			double scy = (double) image.getHeight(this) / getHeight();
			return (float) (1.0 / Math.max(scx, scy));
		} else {
			return 1f;
		}
	}

	/**
	 * 스케일드 이미지 사이즈를 구한다.
	 *
	 * @return 이미지 사이즈
	 */
	protected Dimension getScaledImageSize() {
		if (image != null) {
			float scale = getImageScale();
			int w = (int) Math.floor(image.getWidth(this) * scale);
			int h = (int) Math.floor(image.getHeight(this) * scale);
			return new Dimension(w, h);
		} else {
			// Without an image the whole panel size is used, so layoutImage places the bounds at
			// 0,0.
			return getSize();
		}
	}

	/**
	 * 이미지 영역을 구한다.
	 *
	 * @return 이미지 영역
	 */
	public Rectangle getImageBounds() {
		// Returns the live rectangle, so changing it changes where the image and controls are
		// drawn.
		return imageBounds;
	}

	/**
	 * 이미지 영역을 설정한다.
	 *
	 * @param bounds the new image bounds
	 */
	public void setImageBounds(Rectangle bounds) {
		// Copies the values, so the caller's rectangle is not kept.
		this.imageBounds.setBounds(bounds);
	}

	/**
	 * 가운데 정렬.
	 */
	protected void layoutImage() {
		Dimension idim = getScaledImageSize();
		if (idim != null) {
			Dimension vdim = getSize();
			// Centres the image in the panel. A 533x400 image in an 800x400 panel starts at x 133,
			// y 0.
			int x = (vdim.width - idim.width) / 2;
			int y = (vdim.height - idim.height) / 2;
			setImageBounds(new Rectangle(x, y, idim.width, idim.height));
		}
		repaint();
	}

	/**
	 * 가운데 정렬.
	 *
	 * @param component the component
	 */
	protected void centerComponent(JComponent component) {
		if (component != null) {
			Rectangle ibounds = this.imageBounds;
			Dimension cdim = component.getSize();
			// Centres on the image bounds, not on the panel. A 100x40 button in bounds at 133,0
			// sized 533x400 lands at 349,180.
			float x = ibounds.x + (ibounds.width - cdim.width) / 2f;
			float y = ibounds.y + (ibounds.height - cdim.height) / 2f;
			component.setLocation((int) x, (int) y);
		}
	}

	/**
	 * 진행 리스너를 돌려준다.
	 *
	 * @return 진행 리스너
	 */
	public ProgressListener getProgressListener() {
		return progressListener;
	}

	/**
	 * 표시될 이미지를 설정한다.
	 * 
	 * @param image 표시될 이미지
	 */
	public void setImage(Image image) {
		this.image = image;
		layoutImage();
	}

	/**
	 * 아이콘을 로딩한다.
	 *
	 * @param path 아이콘 경로
	 * @return 아이콘
	 */
	private ImageIcon loadIcon(String path) {
		ImageIcon icon = null;
		Image img = loadImage(path);
		if (img != null) {
			icon = new ImageIcon(img);
		}
		return icon;
	}

	/**
	 * 이미지를 로딩한다.
	 *
	 * @param path 이미지 경로
	 * @return the image
	 */
	private Image loadImage(String path) {
		Image img = null;
		URL url = findResource(path);
		if (url != null) {
			// Looks on the class path first, then falls back to treating the path as a file name.
			img = getToolkit().getImage(url);
		} else if (new java.io.File(path).isFile()) {
			img = getToolkit().getImage(path);
		}
		return img;
	}

	/**
	 * 자원을 가져온다. 읽을 권한이 없으면 {@code null}을 돌려준다.
	 *
	 * @param path the path
	 * @return the url
	 */
	private URL findResource(String path) {
		URL url = null;
		try {
			// A security manager may refuse the lookup. That refusal is logged, and the file-name
			// fallback is used.
			url = getClass().getClassLoader().getResource(path);
		} catch (SecurityException e) {
			DebugLog.log(DebugCategory.SHOW, "Cannot read resource: " + path, e);
		}
		return url;
	}

	/**
	 * 진행 표시줄 중계.
	 *
	 * @see com.tf.showviewer.action.ProgressListener
	 */
	private class ProgressRelay implements ProgressListener {
		
		/**
		 * {@inheritDoc}
		 */
		public void progressChanged(final long currentWorkload, final long totalWorkload) {
			// The ratio is clamped at 1, which also covers a total of 0. For example, 30 of 120 on
			// a bar with maximum 100 sets the value to 25.
			final float fraction = currentWorkload < totalWorkload ? (float) currentWorkload / totalWorkload : 1f;

			progressBar.setValue((int) (fraction * progressBar.getMaximum()));
		}

		/**
		 * {@inheritDoc}
		 */
		public void setProgressType(int progressType) {
			// Only the INDETERMINATE type turns on indeterminate mode. Any other type turns it
			// off.
			progressBar.setIndeterminate(progressType == ProgressListener.INDETERMINATE);
		}

		/**
		 * {@inheritDoc}
		 */
		public void progressDone() {
			progressBar.setIndeterminate(false);
		}
	}

	/**
	 * 크기 변경 리스너.
	 *
	 * @see java.awt.event.ComponentAdapter
	 */
	private class ResizeListener extends ComponentAdapter {

		/**
		 * 컴포넌트가 리사이징되면 이미지를 다시 계산한다.
		 */
		@Override
		public void componentResized(ComponentEvent event) {
			layoutImage();
		}
	}
}
