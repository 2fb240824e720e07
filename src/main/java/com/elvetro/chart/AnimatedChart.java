/*
 * A Swing chart component that stacks a header, a plot area and a footer in one column and
 * animates them frame by frame with a Swing Timer. Each timer tick advances the frame in the
 * AnimationHelper and repaints all three panels; stop() resets the frame to 0. getSeries builds
 * per-series styling on first request and caches it by index. The styling of a new series comes
 * from orientation, variant and depth, or is copied from series 0 when that exists. save and load
 * write and read one binary layout field by field, so each write helper must keep the exact order
 * of its matching read helper.
 */
package com.elvetro.chart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.swing.JLabel;
import javax.swing.Timer;

public class AnimatedChart extends BaseChart {
	public static final int ALIGN_TOP = 0;
	public static final int ALIGN_LEFT = 1;
	public static final int ALIGN_RIGHT = 2;
	public static final int ALIGN_CENTER = 3;

	/**
	 * Holds the current frame and the animation model whose delay, loop delay, frame count and
	 * content extent the timer listener reads on every tick.
	 */
	private AnimationHelper animation;

	/**
	 * Set by start() and cleared by stop(); reported by isRunning().
	 */
	private boolean running = false;

	/**
	 * Created in initComponents with the listener that advances frames; its delay is reset on each
	 * tick, so the delay it was built with only applies until the first tick.
	 */
	private Timer timer;

	private ChartPlotPanel plotArea;

	private SizeModel chartTitle;
	private SeriesData dataset;

	private FooterPanel footer;

	private Header header;

	/**
	 * Supplies the random gradient colours of series created by getSeries; each nextInt(255) call
	 * gives a channel value from 0 to 254.
	 */
	private Random random = new Random();

	/**
	 * Created lazily and maps an Integer series index to its ChartModel; getSeries fills it, and
	 * setVariant and writeSeries walk it.
	 */
	private Map seriesByIndex;

	/**
	 * depth, variant and orientation are read only when getSeries creates a series, so changing
	 * them does not restyle series that already exist, except that setVariant also updates their
	 * offsets.
	 */
	private int depth;
	private int variant;
	private int orientation;

	public AnimatedChart() {
		orientation = ALIGN_TOP;
		variant = 0;
		depth = 0;
		initComponents();
	}

	/**
	 * Restarts from frame 0 with the model's current delay, so changes to the animation model made
	 * before this call take effect; listeners get a property change named "Animation started".
	 */
	public void start() {
		animation.setFrame(0);
		timer.setDelay(animation.getAnimationModel().getDelay());
		timer.start();
		running = true;
		firePropertyChange("Animation started", false, true);
	}

	/**
	 * Resets to frame 0 and repaints all three panels, so the chart shows the frame-0 state after
	 * stopping; this method also runs from the timer when the chart leaves the screen or a
	 * non-looping run ends.
	 */
	public void stop() {
		timer.stop();
		running = false;
		animation.setFrame(0);
		firePropertyChange("Animation stoped", false, true);
		plotArea.repaint();
		header.repaint();
		footer.repaint();
	}

	public AnimationHelper getAnimation() {
		return animation;
	}

	public ChartPlotPanel getPlotArea() {
		return plotArea;
	}

	/**
	 * Created on first access, so this never returns null unless setChartTitle(null) is called
	 * afterwards.
	 */
	public SizeModel getChartTitle() {
		if (chartTitle == null) {
			chartTitle = new SizeModel();
		}
		return chartTitle;
	}

	/**
	 * Created on first access as a one-series, one-category dataset holding the single value 1, so
	 * callers get a usable dataset before any data is set.
	 */
	public SeriesData getDataset() {
		if (dataset == null) {
			dataset = new SeriesData(
					new String[] {"Series1"}, 
					new String[] {"Category1"},
					new Number[][] {
						{1}});
		}
		return dataset;
	}

	public FooterPanel getFooter() {
		return footer;
	}

	public Header getHeader() {
		return header;
	}

	/**
	 * Returns the cached model for this index or builds and caches a new one. Series 0 acts as a
	 * template: a new series copies its gradient direction and cycles, selected index and line
	 * width when series 0 exists. Otherwise the settings come from orientation, variant and depth.
	 * For example, with orientation ALIGN_TOP, variant 2 and depth 1, the new series gets
	 * direction 1, cycles 2 and selected index 2.
	 */
	public ChartModel getSeries(int index) {
		Integer key = new Integer(index);

		if (seriesByIndex == null) {
			seriesByIndex = new HashMap();
		}

		ChartModel model;
		if (seriesByIndex.containsKey(key)) {
			model = (ChartModel) seriesByIndex.get(key);
		} else {
			// This first random value is drawn and discarded; it still advances the generator, so
			// it shifts every colour that follows.
			random.nextInt(255);
			LabelModel labels = new LabelModel();
			labels.setFormat(new DecimalFormat());
			LineModel lineModel = new LineModel();
			// Looked up before this series is stored, so a request for index 0 itself (or any
			// index before 0 exists) always takes the null branch below.
			ChartModel before = (ChartModel) seriesByIndex.get(new Integer(0));
			model = new ChartModel(
				lineModel, 
				new GradientModel(
					new Color(random.nextInt(255), random.nextInt(255),
							random.nextInt(255)),
					new Color(random.nextInt(255), random.nextInt(255),
							random.nextInt(255)),
					0,
					1),
				labels);
			
			// Every new series takes the chart's current variant as its offset, the same value
			// setVariant pushes to existing series.
			model.setOffset(variant);

			if (before == null) {
				// The ALIGN_TOP and ALIGN_LEFT blocks mirror each other: the default direction is
				// 0 for top and 1 for left, and variant 2 swaps it and sets 2 cycles.
				if (orientation == ALIGN_TOP) {
					model.getGradientModel().setDirection(0);

					if (variant == 2) {
						model.getGradientModel().setDirection(1);
						model.getGradientModel().setCycles(2);
					}

					if (depth != 0) {
						model.setSelectedIndex(2);
					}
				}

				if (orientation == ALIGN_LEFT) {
					model.getGradientModel().setDirection(1);

					if (variant == 2) {
						model.getGradientModel().setDirection(0);
						model.getGradientModel().setCycles(2);
					}

					if (depth != 0) {
						model.setSelectedIndex(2);
					}
				}

				// Only these two orientations give the series line a width of 4 and its own random
				// two-colour gradient; for ALIGN_TOP and ALIGN_LEFT the line keeps the LineModel
				// defaults.
				if ((orientation == ALIGN_CENTER || orientation == ALIGN_RIGHT)) {
					lineModel.setWidth(4f);
					lineModel.getGradient().setColor1(
							new Color(random.nextInt(255), 
									random.nextInt(255),
									random.nextInt(255)));
					lineModel.getGradient().setColor2(
							new Color(random.nextInt(255), 
									random.nextInt(255),
									random.nextInt(255)));
					lineModel.getGradient().setDirection(1);
					lineModel.getGradient().setCycles(1);
				}
			} else {
				// Copies settings from series 0 so that all series share its gradient layout and
				// line width, while the fill colours stay random for each series.
				model.getGradientModel().setDirection(before.getGradientModel().getDirection());
				model.getGradientModel().setCycles(before.getGradientModel().getCycles());
				model.setSelectedIndex(before.getSelectedIndex());
				lineModel.setWidth(before.getLineModel().getWidth());
				// The line colours are fresh random values rather than copies; only the direction
				// and cycles of the line gradient are taken from series 0.
				if (orientation == ALIGN_CENTER
						|| orientation == ALIGN_RIGHT) {
					lineModel.getGradient().setColor1(
							new Color(random.nextInt(255), random.nextInt(255),
									random.nextInt(255)));
					lineModel.getGradient().setColor2(
							new Color(random.nextInt(255), random.nextInt(255),
									random.nextInt(255)));
					lineModel.getGradient().setDirection(before.getLineModel().getGradient().getDirection());
					lineModel.getGradient().setCycles(before.getLineModel().getGradient().getCycles());
				}
			}

			seriesByIndex.put(key, model);
		}
		return model;
	}

	public int getDepth() {
		return depth;
	}

	public int getVariant() {
		return variant;
	}

	public int getOrientation() {
		return orientation;
	}

	/**
	 * The three panels and the AnimationHelper must exist before the Timer is built, because the
	 * Timer reads its first delay from the animation model.
	 */
	private void initComponents() {
		setPreferredSize(new Dimension(300, 300));
		setOpaque(true);
		setDoubleBuffered(true);
		header = new Header(this);
		plotArea = new ChartPlotPanel(this);
		footer = new FooterPanel(this);
		animation = new AnimationHelper(this);

		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A tick that finds the chart off screen stops the animation, so a chart that is
				// removed or hidden does not keep its timer running.
				if (!isShowingInHierarchy()) {
					stop();
				} else {
					int current = animation.getFrame();
					int start = animation.getAnimationModel().getContentExtent();
					// Here `start` is the content extent; reaching it marks the end of a pass.
					// When looping, the next tick waits for the loop delay; otherwise the
					// animation stops at this frame and no frame is advanced.
					if (current == start) {
						if (animation.getAnimationModel().isLooping()) {
							timer.setDelay(animation.getAnimationModel().getLoopDelay());
						} else {
							stop();
							return;
						}
					} else {
						timer.setDelay(animation.getAnimationModel().getDelay());
						plotArea.repaint();
						header.repaint();
						footer.repaint();
					}
					
					// Frames keep advancing past the content extent until they exceed it by
					// frameCount + 1, then wrap to 0. With a content extent of 10 and a frame
					// count of 5, frames run 0…10, wait the loop delay, continue 11…16, and frame
					// 16 sets the frame back to 0 and fires "Animation looped".
					if (current >= start + 1 + animation.getAnimationModel().getFrameCount()) {
						firePropertyChange("Animation looped", false, true);
						animation.setFrame(0);
					} else {
						animation.setFrame(current + 1);
						plotArea.repaint();
						header.repaint();
						footer.repaint();
					}
				}
			}
		};

		timer = new Timer(animation.getAnimationModel().getDelay(), listener);

		// Layout algorithm
		setLayout(new GridBagLayout());

		// One column of three rows: only the plot area has weight 1 and fills both ways, so it
		// takes all extra space, while the header and footer stretch only horizontally at their
		// preferred height.
		add(header, new GridBagConstraints(0, 0, 1, 1, 0d, 0d, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		add(plotArea, new GridBagConstraints(0, 1, 1, 1, 1d, 1d, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		add(footer, new GridBagConstraints(0, 2, 1, 1, 0d, 0d, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Возвращает признак работы аниматора.
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * Walks up the parent chain: any invisible ancestor gives false, the first Window decides
	 * through isShowing(), and a chain that ends without a Window also gives false.
	 */
	private boolean isShowingInHierarchy() {
		Component c = this;
		while (c != null) {
			if (!c.isVisible()) {
				return false;
			}
			if (c instanceof Window) {
				return ((Window) c).isShowing();
			}
			c = c.getParent();
		}
		return false;
	}

	/**
	 * Загружает данные и настройки диаграммы.
	 *
	 * @param inputStream -
	 *            поток для загрузки диаграммы
	 * @param loadData -
	 *            признак необходимости загрузить данные
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public void load(InputStream inputStream, boolean loadData) throws ClassNotFoundException, IOException {
		// Creating the ObjectInputStream reads the serialization stream header, so the input must
		// come from an ObjectOutputStream, as save produces.
		if (inputStream == null) {
			throw new IllegalArgumentException("InputStream must be not null");
		}

		ObjectInputStream objectStream = new ObjectInputStream(inputStream);
		// Only classes from the listed packages, and the font class of Swing's look and feel, may
		// be deserialized; the trailing "!*" rejects every other class in the stream.
		objectStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
				"java.lang.*;java.math.*;java.text.*;java.util.*;java.awt.*;java.awt.font.*;"
				+ "java.awt.geom.*;sun.util.calendar.*;javax.swing.plaf.FontUIResource;"
				+ "com.elvetro.chart.*;!*"));

		String idString = objectStream.readUTF();

		// The identifier and version written by save are checked first; a version of 1.0 or lower
		// is accepted and anything higher is rejected.
		if (idString.compareTo("ELChart") != 0) {
			throw new IllegalArgumentException("Uncknown file format");
		}
		double version = objectStream.readDouble();

		if (version > 1.0) {
			throw new IllegalArgumentException(	"Can not read this version. "
												+ "Current version of ELChart is 1.0. "
												+ "Please update to " + version);
		}

		boolean hasDataSet = objectStream.readBoolean();

		// The three data objects are present whenever the saved flag is true, so they must be read
		// even when loadData is false; skipping them would shift every later field.
		if (loadData) {
			if (hasDataSet) {
				String[] categories = (String[]) objectStream.readObject();
				String[] seriesNames = (String[]) objectStream.readObject();
				Number[][] values = (Number[][]) objectStream.readObject();
				if (getDataset() == null) {
					setDataset(new SeriesData(categories, seriesNames, values));
				} else {
					getDataset().setData(categories, seriesNames, values);
				}
			}
		} else {
			if (hasDataSet) {
				objectStream.readObject();
				objectStream.readObject();
				objectStream.readObject();
			}
		}

		// The fields are assigned directly rather than through setOrientation and setVariant, so
		// the axis settings read next come from the stream and are not recomputed. Because these
		// values are loaded before readSeries, any series that getSeries creates during loading
		// starts from the loaded settings, and the stream values then overwrite it.
		orientation = objectStream.readInt();
		variant = objectStream.readInt();
		depth = objectStream.readInt();

		// From here on, every read must match the order of the writes in save exactly, since the
		// stream carries no field names.
		readComponentStyle(objectStream, plotArea.getPlotStyle());

		VerticalAxis axis = plotArea.getVerticalAxis();
		axis.setAxisType(objectStream.readInt());
		axis.setVisible(objectStream.readBoolean());
		axis.setAxisVisible(objectStream.readBoolean());
		axis.setWeight(objectStream.readInt());
		axis.setCrossesAt(objectStream.readInt());
		axis.setLabelPlacement(objectStream.readInt());
		axis.setLabelInterval(objectStream.readInt());
		axis.setLabelsVisible(objectStream.readBoolean());
		readLabelModel(objectStream, axis.getLabelModel());
		axis.setTitleSpacing(objectStream.readInt());
		axis.setTitle(objectStream.readUTF());
		axis.setTitleVisible(objectStream.readBoolean());
		readLabelModel(objectStream, axis.getTitleModel());
		readGradient(objectStream, axis.getGradientModel());
		readTickStyle(objectStream, axis.getMajorTickStyle());
		readTickStyle(objectStream, axis.getMinorTickStyle());
		readArrow(objectStream, axis.getBottomArrow());
		readArrow(objectStream, axis.getTopArrow());

		HorizontalAxis horizontalAxis = plotArea.getHorizontalAxis();
		horizontalAxis.setAxisType(objectStream.readInt());
		horizontalAxis.setVisible(objectStream.readBoolean());
		horizontalAxis.setAxisVisible(objectStream.readBoolean());
		horizontalAxis.setWeight(objectStream.readInt());
		horizontalAxis.setCrossesAt(objectStream.readInt());
		horizontalAxis.setLabelPlacement(objectStream.readInt());
		horizontalAxis.setLabelInterval(objectStream.readInt());
		horizontalAxis.setLabelsVisible(objectStream.readBoolean());
		readLabelModel(objectStream, horizontalAxis.getLabelModel());
		horizontalAxis.setTitleSpacing(objectStream.readInt());
		horizontalAxis.setTitle(objectStream.readUTF());
		horizontalAxis.setTitleVisible(objectStream.readBoolean());
		readLabelModel(objectStream, horizontalAxis.getTitleModel());
		readGradient(objectStream, horizontalAxis.getGradientModel());
		readTickStyle(objectStream, horizontalAxis.getMajorTickStyle());
		readTickStyle(objectStream, horizontalAxis.getMinorTickStyle());
		readArrow(objectStream, horizontalAxis.getLeftArrow());
		readArrow(objectStream, horizontalAxis.getRightArrow());

		plotArea.setPlotFilled(objectStream.readBoolean());
		readGradient(objectStream, plotArea.getPlotFill());
		plotArea.setPlotBorder(objectStream.readBoolean());
		readLineModel(objectStream, plotArea.getPlotLine());
		readGrid(objectStream, plotArea.getVerticalGrid());		
		readGrid(objectStream, plotArea.getHorizontalGrid());
		// Colours in this method and its helpers are stored as ARGB ints and rebuilt with hasAlpha
		// true, so transparency survives a save and load.
		plotArea.setInsets((Insets) objectStream.readObject());

		plotArea.getLegend().setVisible(objectStream.readBoolean());
		readComponentStyle(objectStream, plotArea.getLegend().getStyle());

		header.setVisible(objectStream.readBoolean());
		readComponentStyle(objectStream, header.getStyle()); 
		ShadowedLabel label = header.getTitleLabel();
		label.setText(objectStream.readUTF());
		label.setFont((Font) objectStream.readObject());
		readGradient(objectStream, label.getTextGradient());
		label.setShadowType(objectStream.readInt());
		readGradient(objectStream, label.getFirstShadow());
		readGradient(objectStream, label.getSecondShadow());

		JLabel label2 = header.getSubtitleLabel();
		label2.setText(objectStream.readUTF());
		label2.setFont((Font) objectStream.readObject());
		label2.setForeground(new Color(objectStream.readInt(), true));

		footer.setVisible(objectStream.readBoolean());
		readComponentStyle(objectStream, footer.getStyle());

		label2 = footer.getFooterLabel();
		label2.setText(objectStream.readUTF());
		label2.setFont((Font) objectStream.readObject());
		label2.setForeground(new Color(objectStream.readInt(), true));

		readSeries(objectStream);
		readComponentStyle(objectStream, getAnimation().getAnimationModel());

		// Closing the ObjectInputStream also closes the stream passed in.
		objectStream.close();
	}

	/**
	 * Reads the four timing fields and then three ints (start frame, frame count, direction) for
	 * each of nine named parts, 31 values in all. The part names and their order must match
	 * writeComponentStyle, and getStyle must return a spec for each name. The same layout serves
	 * the plot, legend, header, footer and animation models.
	 */
	private void readComponentStyle(ObjectInputStream stream, ComponentStyle model) throws IOException {
		model.setLooping(stream.readBoolean());
		model.setDelay(stream.readInt());
		model.setLoopDelay(stream.readInt());
		model.setFrameCount(stream.readInt());
		String[] parts = new String[] { "Header", "Footer", "Plot", "Gridlines", "Vertical axis",
				"Horizontal axis", "Series", "Labels", "Legend" };
		for (int i = 0; i < parts.length; i++) {
			AnimationSpec spec = model.getStyle(parts[i]);
			spec.startFrame = stream.readInt();
			spec.frameCount = stream.readInt();
			spec.direction = stream.readInt();
		}
	}

	private void readArrow(ObjectInputStream stream, TagShape model) throws IOException {
		model.setShapeKind(stream.readInt());
		model.setDirection(stream.readInt());
		model.setOrientation(stream.readInt());
	}

	/**
	 * Reads two ARGB colours, then direction and cycles, matching writeGradient.
	 */
	private void readGradient(ObjectInputStream stream, GradientModel model) throws IOException {
		model.setColor1(new Color(stream.readInt(), true));
		model.setColor2(new Color(stream.readInt(), true));
		model.setDirection(stream.readInt());
		model.setCycles(stream.readInt());
	}

	/**
	 * The layout is enabled flag, line, alternate flag, even gradient, reverse flag, odd gradient,
	 * in the same order as writeGrid.
	 */
	private void readGrid(ObjectInputStream stream, ChartSeriesModel model) throws IOException {
		model.setEnabled(stream.readBoolean());
		readLineModel(stream, model.getLineModel());
		model.setAlternate(stream.readBoolean());
		readGradient(stream, model.getEvenGradient());
		model.setReverse(stream.readBoolean());
		readGradient(stream, model.getOddGradient());
	}

	private void readLabelModel(ObjectInputStream stream, LabelModel model)
			throws ClassNotFoundException, IOException {
		model.setFont((Font) stream.readObject());
		model.setForeground(new Color(stream.readInt(), true));
		model.setBackground(new Color(stream.readInt(), true));
		model.setBorderType(stream.readInt());
		// A flag of 1 means a Format object follows; any other value leaves the model's existing
		// format unchanged.
		if (stream.readInt() == 1) {
			model.setFormat((Format) stream.readObject());
		}
	}

	private void readAxisStyle(ObjectInputStream stream, AxisStyle model) throws IOException,
			ClassNotFoundException {
		model.setLabelSize(stream.readInt());
		model.setLineWeight(stream.readInt());
		readTickStyle(stream, model.getLabelTickStyle());
		readTickStyle(stream, model.getTickStyle());
		model.setLabelRotation(stream.readInt());
	}

	/**
	 * Width is stored as a float, followed by the dash index and the line gradient.
	 */
	private void readLineModel(ObjectInputStream stream, LineModel model) throws IOException {
		model.setWidth(stream.readFloat());
		model.setDashIndex(stream.readInt());
		readGradient(stream, model.getGradient());
	}

	private void readMarkerStyle(ObjectInputStream stream, ChartStyle model) throws IOException {
		model.setVisible(stream.readBoolean());
		model.setMarkerIndex(stream.readInt());
		model.setPointSize(stream.readInt());

		// The boolean written by writeMarkerStyle tells whether a fill color follows; when it is
		// false, the existing fill color is left as it is.
		if (stream.readBoolean()) {
			model.setFillColor(new Color(stream.readInt(), true));
		}

		model.setLineWidth(stream.readFloat());
		model.setLineColor(new Color(stream.readInt(), true));
	}

	/**
	 * Each entry carries its own series index, so entries can come in any order; getSeries creates
	 * any series not yet cached before its stored styling is applied. A count of 0 leaves all
	 * existing series unchanged.
	 */
	private void readSeries(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		int count = stream.readInt();
		for (int i = 1; i <= count; i++) {
			ChartModel series = getSeries(stream.readInt());
			readLineModel(stream, series.getLineModel());
			readGradient(stream, series.getGradientModel());
			readLabelModel(stream, series.getLabelModel());
			readMarkerStyle(stream, series.getMarkerModel());
			series.setSelectedIndex(stream.readInt());
			series.setChartStyle(stream.readInt());
			series.setOffset(stream.readInt());
		}
	}

	/**
	 * Four ints: length, type, weight and an ARGB colour, matching writeTickStyle.
	 */
	private void readTickStyle(ObjectInputStream stream, TickStyle model) throws IOException {
		model.setTickLength(stream.readInt());
		model.setTickType(stream.readInt());
		model.setTickWeight(stream.readInt());
		model.setColor(new Color(stream.readInt(), true));
	}

	/**
	 * Сохраняет данные и настройки диаграммы.
	 *
	 * @param outputStream -
	 *            поток для записи диаграммы
	 * @param saveData -
	 *            признак необходимости сохранить данные
	 */
	public void save(FileOutputStream outputStream, boolean saveData) {
		// IOExceptions from this method and its write helpers are rethrown as
		// UncheckedIOException, so callers do not get a checked exception. Closing the
		// ObjectOutputStream at the end also closes the FileOutputStream.
		try {
			ObjectOutputStream objectStream = new ObjectOutputStream(outputStream);

			objectStream.writeUTF("ELChart");
			objectStream.writeDouble(1.0);
			// The saveData flag is stored so that load knows whether the three data objects
			// follow.
			objectStream.writeBoolean(saveData);

			if (saveData) {
				// getDataset creates the default one-value dataset when none is set, so saving
				// data never writes null arrays.
				SeriesData dataset = getDataset();
				objectStream.writeObject(dataset.getCategories());
				objectStream.writeObject(dataset.getSeriesNames());
				objectStream.writeObject(dataset.getValues());
			}

			objectStream.writeInt(orientation);
			objectStream.writeInt(variant);
			objectStream.writeInt(depth);

			writeComponentStyle(objectStream, plotArea.getPlotStyle());

			VerticalAxis axis = plotArea.getVerticalAxis();
			objectStream.writeInt(axis.getAxisType());
			objectStream.writeBoolean(axis.isVisible());
			objectStream.writeBoolean(axis.isAxisVisible());
			objectStream.writeInt(axis.getWeight());
			objectStream.writeInt(axis.getCrossesAt());
			objectStream.writeInt(axis.getLabelPlacement());
			objectStream.writeInt(axis.getLabelInterval());
			objectStream.writeBoolean(axis.isLabelsVisible());
			writeLabelModel(objectStream, axis.getLabelModel());
			objectStream.writeInt(axis.getTitleSpacing());
			// writeUTF does not accept null, so a null title is written as an empty string and
			// comes back from load as "".
			objectStream.writeUTF(axis.getTitle() == null ? "" : axis.getTitle());
			objectStream.writeBoolean(axis.isTitleVisible());
			writeLabelModel(objectStream, axis.getTitleModel());
			writeGradient(objectStream, axis.getGradientModel());
			writeTickStyle(objectStream, axis.getMajorTickStyle());
			writeTickStyle(objectStream, axis.getMinorTickStyle());
			writeArrow(objectStream, axis.getBottomArrow());
			writeArrow(objectStream, axis.getTopArrow());

			HorizontalAxis horizontalAxis = plotArea.getHorizontalAxis();
			objectStream.writeInt(horizontalAxis.getAxisType());
			objectStream.writeBoolean(horizontalAxis.isVisible());
			objectStream.writeBoolean(horizontalAxis.isAxisVisible());
			objectStream.writeInt(horizontalAxis.getWeight());
			objectStream.writeInt(horizontalAxis.getCrossesAt());
			objectStream.writeInt(horizontalAxis.getLabelPlacement());
			objectStream.writeInt(horizontalAxis.getLabelInterval());
			objectStream.writeBoolean(horizontalAxis.isLabelsVisible());
			writeLabelModel(objectStream, horizontalAxis.getLabelModel());
			objectStream.writeInt(horizontalAxis.getTitleSpacing());
			objectStream.writeUTF(horizontalAxis.getTitle() == null ? "" : horizontalAxis.getTitle());
			objectStream.writeBoolean(horizontalAxis.isTitleVisible());
			writeLabelModel(objectStream, horizontalAxis.getTitleModel());
			writeGradient(objectStream, horizontalAxis.getGradientModel());
			writeTickStyle(objectStream, horizontalAxis.getMajorTickStyle());
			writeTickStyle(objectStream, horizontalAxis.getMinorTickStyle());
			writeArrow(objectStream, horizontalAxis.getLeftArrow());
			writeArrow(objectStream, horizontalAxis.getRightArrow());

			objectStream.writeBoolean(plotArea.isPlotFilled());
			writeGradient(objectStream, plotArea.getPlotFill());
			objectStream.writeBoolean(plotArea.isPlotBorder());
			writeLineModel(objectStream, plotArea.getPlotLine());
			writeGrid(objectStream, plotArea.getVerticalGrid());
			writeGrid(objectStream, plotArea.getHorizontalGrid());
			// Written with writeObject, so the insets class must pass the package filter in load.
			objectStream.writeObject(plotArea.getChartInsets());

			objectStream.writeBoolean(plotArea.getLegend().isVisible());
			writeComponentStyle(objectStream, plotArea.getLegend().getStyle());

			objectStream.writeBoolean(header.isVisible());
			writeComponentStyle(objectStream, header.getStyle());
			ShadowedLabel label = header.getTitleLabel();
			objectStream.writeUTF(label.getText() == null ? "" : label.getText());
			objectStream.writeObject(label.getFont());
			writeGradient(objectStream, label.getTextGradient());
			objectStream.writeInt(label.getShadowType());
			writeGradient(objectStream, label.getFirstShadow());
			writeGradient(objectStream, label.getSecondShadow());

			JLabel label2 = header.getSubtitleLabel();
			objectStream.writeUTF(label2.getText() == null ? "" : label2.getText());
			objectStream.writeObject(label2.getFont());
			objectStream.writeInt(label2.getForeground().getRGB());

			objectStream.writeBoolean(footer.isVisible());
			writeComponentStyle(objectStream, footer.getStyle());

			label2 = footer.getFooterLabel();
			objectStream.writeUTF(label2.getText() == null ? "" : label2.getText());
			objectStream.writeObject(label2.getFont());
			objectStream.writeInt(label2.getForeground().getRGB());

			// Series are written near the end and the animation model last; load reads them in the
			// same positions.
			writeSeries(objectStream);
			writeComponentStyle(objectStream, getAnimation().getAnimationModel());

			objectStream.flush();
			objectStream.close();
		} catch (IOException ie) {
			throw new UncheckedIOException(ie);
		}

	}

	public void setChartTitle(SizeModel chartTitle) {
		this.chartTitle = chartTitle;
	}

	public void setDataset(SeriesData dataset) {
		this.dataset = dataset;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	/**
	 * Also pushes the new variant to the offset of every cached series; series created later get
	 * it in getSeries.
	 */
	public void setVariant(int variant) {
		this.variant = variant;
		if (seriesByIndex == null) {
			return;
		}
		for (Iterator iter = seriesByIndex.values().iterator(); iter.hasNext();) {
			ChartModel series = (ChartModel) iter.next();
			series.setOffset(variant);
		}
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		// Swaps the roles of the two axes: ALIGN_LEFT puts categories on the vertical axis and
		// data on the horizontal one, and the other three named values do the reverse. Any other
		// value is stored without changing the axes.
		switch (orientation) {
		case ALIGN_TOP:
		case ALIGN_CENTER:
		case ALIGN_RIGHT:
			plotArea.getVerticalAxis().setAxisType(Axis.TYPE_DATA);
			plotArea.getVerticalAxis().setCrossesAt(Axis.CROSSES_AT_MIN);
			plotArea.getVerticalAxis().setLabelPlacement(Axis.LABEL_PLACEMENT_AT_CATEGORIES);
			plotArea.getHorizontalAxis().setAxisType(Axis.TYPE_CATEGORY);
			plotArea.getHorizontalAxis().setCrossesAt(Axis.CROSSES_AT_ZERO);
			plotArea.getHorizontalAxis().setLabelPlacement(Axis.LABEL_PLACEMENT_BETWEEN_CATEGORIES);
			break;
		case ALIGN_LEFT:
			plotArea.getVerticalAxis().setAxisType(Axis.TYPE_CATEGORY);
			plotArea.getVerticalAxis().setCrossesAt(Axis.CROSSES_AT_ZERO);
			plotArea.getVerticalAxis().setLabelPlacement(Axis.LABEL_PLACEMENT_BETWEEN_CATEGORIES);
			plotArea.getHorizontalAxis().setAxisType(Axis.TYPE_DATA);
			plotArea.getHorizontalAxis().setCrossesAt(Axis.CROSSES_AT_MIN);
			plotArea.getHorizontalAxis().setLabelPlacement(Axis.LABEL_PLACEMENT_AT_CATEGORIES);
			break;
		}
	}

	/**
	 * Mirrors readComponentStyle: the four timing fields, then start frame, frame count and
	 * direction for the nine parts in the same order.
	 */
	private void writeComponentStyle(ObjectOutputStream stream,
			ComponentStyle model) {
		try {
			stream.writeBoolean(model.isLooping());
			stream.writeInt(model.getDelay());
			stream.writeInt(model.getLoopDelay());
			stream.writeInt(model.getFrameCount());
			String[] parts = new String[] { "Header", "Footer", "Plot", "Gridlines",
					"Vertical axis", "Horizontal axis", "Series", "Labels", "Legend" };
			for (int i = 0; i < parts.length; i++) {
				AnimationSpec spec = model.getStyle(parts[i]);
				stream.writeInt(spec.startFrame);
				stream.writeInt(spec.frameCount);
				stream.writeInt(spec.direction);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void writeArrow(ObjectOutputStream stream, TagShape model) {
		try {
			stream.writeInt(model.getShapeKind());
			stream.writeInt(model.getDirection());
			stream.writeInt(model.getOrientation());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Both colours must be non-null, since getRGB is called on each; they are written as ARGB
	 * ints.
	 */
	private void writeGradient(ObjectOutputStream stream, GradientModel model) {
		try {
			stream.writeInt(model.getColor1().getRGB());
			stream.writeInt(model.getColor2().getRGB());
			stream.writeInt(model.getDirection());
			stream.writeInt(model.getCycles());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void writeGrid(ObjectOutputStream stream, ChartSeriesModel model) {
		try {
			stream.writeBoolean(model.isEnabled());
			writeLineModel(stream, model.getLineModel());
			stream.writeBoolean(model.isAlternate());
			writeGradient(stream, model.getEvenGradient());
			stream.writeBoolean(model.isReverse());
			writeGradient(stream, model.getOddGradient());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unused")
	private void writeAxisStyle(ObjectOutputStream stream, AxisStyle model) {
		try {
			stream.writeInt(model.getLineWeight());
			stream.writeInt(model.getLabelSize());
			writeTickStyle(stream, model.getLabelTickStyle());
			writeTickStyle(stream, model.getTickStyle());
			stream.writeInt(model.getLabelRotation());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void writeLineModel(ObjectOutputStream stream, LineModel model) {
		try {
			stream.writeFloat(model.getWidth());
			stream.writeInt(model.getDashIndex());
			writeGradient(stream, model.getGradient());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void writeMarkerStyle(ObjectOutputStream stream, ChartStyle model) {
		try {
			stream.writeBoolean(model.isVisible());
			stream.writeInt(model.getMarkerIndex());
			stream.writeInt(model.getPointSize());
			// A presence flag precedes the optional fill color so that readMarkerStyle knows whether
			// to read it.
			stream.writeBoolean(model.getFillColor() != null);
			if (model.getFillColor() != null) {
				stream.writeInt(model.getFillColor().getRGB());
			}
			stream.writeFloat(model.getLineWidth());
			stream.writeInt(model.getLineColor().getRGB());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The loop follows HashMap order, which is not index order; load does not depend on it because
	 * each entry is preceded by its index.
	 */
	private void writeSeries(ObjectOutputStream stream) {
		try {
			// A chart that was never painted has no series yet.
			if (seriesByIndex == null) {
				// An empty map makes the count 0, so load reads no series entries.
				seriesByIndex = new HashMap();
			}
			stream.writeInt(seriesByIndex.size());
			for (Iterator iter = seriesByIndex.keySet().iterator(); iter.hasNext();) {
				Integer index = (Integer) iter.next();
				ChartModel series = (ChartModel) seriesByIndex.get(index);
				stream.writeInt(index.intValue());
				writeLineModel(stream, series.getLineModel());
				writeGradient(stream, series.getGradientModel());
				writeLabelModel(stream, series.getLabelModel());
				writeMarkerStyle(stream, series.getMarkerModel());
				stream.writeInt(series.getSelectedIndex());
				stream.writeInt(series.getChartStyle());
				stream.writeInt(series.getOffset());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The colour must be non-null because getRGB is called on it.
	 */
	private void writeTickStyle(ObjectOutputStream stream, TickStyle model) {
		try {
			stream.writeInt(model.getTickLength());
			stream.writeInt(model.getTickType());
			stream.writeInt(model.getTickWeight());
			stream.writeInt(model.getColor().getRGB());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The font is written as a serialized object and must pass load's class filter; the two
	 * colours must be non-null.
	 */
	private void writeLabelModel(ObjectOutputStream stream, LabelModel model) {
		try {
			stream.writeObject(model.getFont());
			stream.writeInt(model.getForeground().getRGB());
			stream.writeInt(model.getBackground().getRGB());
			stream.writeInt(model.getBorderType());

			// An int flag of 1 or 0 records whether a Format object follows, as readLabelModel
			// expects.
			if (model.getFormat() != null) {
				stream.writeInt(1);
				stream.writeObject(model.getFormat());
			} else {
				stream.writeInt(0);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
