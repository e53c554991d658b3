/*
 * Holds a named chart series whose data points keep insertion order and serialize under French
 * JSON keys. Points are added through a lazily created set, and computeDataValuesVariation fills
 * in each point's variation from the previous point once all points are added. Equality uses the
 * name only.
 */
package ci.gouv.dgbf.extension.server.service.api.entity;

import jakarta.json.bind.annotation.JsonbProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter @Setter @EqualsAndHashCode(of = "name")
public class ChartDataSetDto {

	@JsonbProperty(JSON_NAME)
	String name;

	@JsonbProperty(JSON_DATAS)
	LinkedHashSet<ChartDataDto> datas;

	/**
	 * Returns the keys in data order, or an empty unmodifiable set when no data has been added.
	 */
	Set<String> computeKeys() {
		if(datas != null)
			return new LinkedHashSet<>(datas.stream().map(data -> data.key).toList());
		return Collections.emptySet();
	}

	public ChartDataSetDto addData(ChartDataDto data) {
		if(data != null)
			datas().add(data);
		return this;
	}

	public ChartDataSetDto addData(String key,Integer value) {
		return addData(new ChartDataDto(key, value));
	}

	/**
	 * Creates the set on first use, so addData also works on an instance whose datas is still
	 * null.
	 */
	LinkedHashSet<ChartDataDto> datas() {
		if(datas == null)
			datas = new LinkedHashSet<>();
		return datas;
	}

	/* Each data, from the second one on, gets its value's difference with the previous data */
	public void computeDataValuesVariation() {
		if(datas != null && datas.size() > 1) {
			var list = new ArrayList<>(datas);
			for(int index = 1; index < list.size(); index++) {
				// Example: values 5, 8, 6 give variations 3 and then -2, and the first point's
				// variation is left as it was.
				list.get(index).variation = list.get(index).value - list.get(index - 1).value;
			}
		}
	}

	public static boolean isDatasEmpty(ChartDataSetDto set) {
		return set == null || set.datas == null || set.datas.isEmpty();
	}

	public static boolean isDatasEmpty(Collection<ChartDataSetDto> collection) {
		if(collection == null)
			return true;

		for(var set : collection)
			if(!isDatasEmpty(set))
				return false;
		return true;
	}

	public static final String JSON_NAME = "nom";
	public static final String JSON_DATAS = "donnees";

}
