/*
 * Builds the fixed scene list that XShow plays: one SlideNode per document slide, in document
 * order, followed by a single EndScene, so the list always has at least one scene. The list is
 * filled once in the constructor and is only read afterwards, through getSceneCount and getScene.
 * The two constructor flags are passed unchanged to every SlideNode.
 */
package com.tf.xshow;

import com.tf.chameleon.Scenario;
import com.tf.chameleon.Scene;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.doc.SlideList;
import com.tf.xshow.space.SlideNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 슬라이드쇼 문서의 시나리오. 문서의 슬라이드마다 {@link SlideNode} 하나를 두고, 끝에 쇼의 끝 장면을
 * 덧붙인다.
 */
public class ShowScenario implements Scenario {

	/** 문서. */
	private final ShowDocument document;
	/** 장면 목록. 마지막은 끝 장면. */
	private final List<Scene> scenes;

	/**
	 * 문서의 시나리오를 신규 작성한다. 슬라이드는 시간에 따라 넘어가고 애니메이션을 쓴다.
	 *
	 * @param document 문서
	 */
	public ShowScenario(ShowDocument document) {
		this(document, true, true);
	}

	/**
	 * 문서의 시나리오를 신규 작성한다.
	 *
	 * @param document 문서
	 * @param advanceOnTime 슬라이드의 시간 설정으로 넘어가는 지 여부
	 * @param timing 애니메이션 사용 여부
	 */
	public ShowScenario(ShowDocument document, boolean advanceOnTime, boolean timing) {
		this.document = document;
		SlideList slides = document.getSlideList();
		// A document without a slide list yields zero slides and leaves only the end scene, while
		// three slides give four scenes.
		int count = slides != null ? slides.size() : 0;
		scenes = new ArrayList<Scene>(count + 1);
		for (int i = 0; i < count; i++) {
			Slide slide = slides.get(i);
			scenes.add(new SlideNode(slide, slide.getTransition(), slide.getCore(), advanceOnTime, timing));
		}
		// Appended last, so the end scene's index is always getSceneCount() - 1, which XShow
		// subtracts when it counts slides.
		scenes.add(new EndScene());
	}

	/**
	 * 문서를 돌려준다.
	 *
	 * @return 문서
	 */
	public ShowDocument getDocument() {
		return document;
	}

	/**
	 * 마지막 장면이 쇼의 끝 장면인 지 여부. 항상 {@code true}.
	 *
	 * @return 끝 장면이 있으면 {@code true}
	 */
	public boolean hasEndScene() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getSceneCount() {
		return scenes.size();
	}

	/**
	 * {@inheritDoc}
	 */
	public Scene getScene(int index) {
		return scenes.get(index);
	}

	/**
	 * 쇼의 끝 장면. 슬라이드가 아니며 {@link SpaceRegistry}의 공간으로 그려진다.
	 */
	static final class EndScene implements Scene {

		@Override
		public String toString() {
			return "EndScene";
		}
	}
}
