// Stand-in for RePast 3's OpenSequenceGraph, written for this project: a line chart drawn with JFreeChart,
// one line a sequence, one point a tick. It writes no data file.
package uchicago.src.sim.analysis;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.data.Range;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import uchicago.src.sim.engine.SimModelImpl;

public class OpenSequenceGraph {
	private final String title;
	private final SimModelImpl model;
	private final XYSeriesCollection dataset = new XYSeriesCollection();
	private final List<Sequence> sequences = new ArrayList<>();
	private final JFreeChart chart;
	private Range xRange, yRange;
	private JFrame frame;
	private int width = 400, height = 250;

	public OpenSequenceGraph(String title, SimModelImpl model, String fileName, int fileType) {
		this.title = title;
		this.model = model;
		chart = ChartFactory.createXYLineChart(title, null, null, dataset);
	}

	public void addSequence(String name, Sequence sequence) {
		dataset.addSeries(new XYSeries(name, false, true));
		sequences.add(sequence);
	}

	public void setAxisTitles(String xTitle, String yTitle) {
		chart.getXYPlot().getDomainAxis().setLabel(xTitle);
		chart.getXYPlot().getRangeAxis().setLabel(yTitle);
	}

	public void setXRange(double min, double max) {
		xRange = new Range(min, max);
		chart.getXYPlot().getDomainAxis().setRange(xRange);
	}

	public void setYRange(double min, double max) {
		yRange = new Range(min, max);
		chart.getXYPlot().getRangeAxis().setRange(yRange);
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void display() {
		frame = new JFrame(title);
		frame.add(new ChartPanel(chart));
		frame.setSize(width, height);
		frame.setVisible(true);
	}

	/** Adds each sequence's value at the current tick; a NaN leaves a gap in its line. */
	public void step() {
		double tick = model.getTickCount();
		for (int i = 0; i < sequences.size(); i++) {
			dataset.getSeries(i).add(tick, sequences.get(i).getSValue());
		}
		widen(chart.getXYPlot().getDomainAxis(), xRange, dataset.getDomainBounds(false));
		widen(chart.getXYPlot().getRangeAxis(), yRange, dataset.getRangeBounds(false));
	}

	/** Widens an axis with a starting range to the data beyond it; one without a range fits the data itself. */
	private void widen(ValueAxis axis, Range start, Range data) {
		if (start != null) axis.setRange(Range.combine(start, data));
	}

	public void dispose() {
		if (frame != null) frame.dispose();
	}
}
