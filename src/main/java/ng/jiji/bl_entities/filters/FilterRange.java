/*
 * Immutable pair of a filter field name and a long value; the first constructor keeps another
 * range's name and pairs it with a new value.
 */
package ng.jiji.bl_entities.filters;

import ng.jiji.bl_entities.fields.IFilterRange;

public class FilterRange implements IFilterRange {
	private final String filterName;
	private final long value;

	public FilterRange(IFilterRange filterRange, long value) {
		this.filterName = filterRange.getFilterName();
		this.value = value;
	}

	public FilterRange(String filterName, long value) {
		this.filterName = filterName;
		this.value = value;
	}

	@Override
	public String getFilterName() {
		return filterName;
	}

	@Override
	public long getValue() {
		return value;
	}
}
