/*
 * Checks that a chart data set keeps its data in insertion order and derives keys and variations
 * from it. It also checks emptiness for one set or a list of sets, equality by name, and a JSON
 * round trip under the French keys.
 */
package ci.gouv.dgbf.extension.server.service.api.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.json.bind.JsonbBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ChartDataSetDtoTest {

	/**
	 * Values grow as 100 plus ten times the index squared, giving 100, 110 and 140 for three keys,
	 * so the gaps 10 and 30 differ and show which pair each variation came from.
	 */
	static ChartDataSetDto set(String name,String...keys) {
		var set = new ChartDataSetDto();
		set.setName(name);
		for(int index = 0; index < keys.length; index++)
			set.addData(keys[index], 100 + index * index * 10);
		return set;
	}

	static void assertComputed(ChartDataSetDto set) {
		assertEquals(List.of("2026", "2024", "2025"), new ArrayList<>(set.computeKeys()));
		assertEquals(List.of(100, 110, 140), set.getDatas().stream().map(ChartDataDto::getValue).toList());
		// The first datum has no predecessor, so its variation stays null.
		assertEquals(Arrays.asList(null, 10, 30), set.getDatas().stream().map(ChartDataDto::getVariation).toList());
	}

	@Test
	void computesKeysAndVariations() {
		// The trailing null is ignored, since the checks still see three data.
		var set = set("dotations", "2026", "2024", "2025").addData(null);
		set.computeDataValuesVariation();
		assertComputed(set);
		// Only the key counts for equality, so a value of 0 still matches the stored 2025 datum.
		assertTrue(set.getDatas().contains(new ChartDataDto("2025", 0)));
		assertTrue(set("vide").computeKeys().isEmpty());
	}

	@Test
	void datasEmptyForOneSetAndForACollectionAndEqualityByName() {
		assertTrue(ChartDataSetDto.isDatasEmpty(set("vide")));
		assertFalse(ChartDataSetDto.isDatasEmpty(set("un", "2026")));
		assertTrue(ChartDataSetDto.isDatasEmpty((List<ChartDataSetDto>) null));
		assertTrue(ChartDataSetDto.isDatasEmpty(Arrays.asList(set("vide"), null)));
		assertFalse(ChartDataSetDto.isDatasEmpty(List.of(set("vide"), set("un", "2026"))));
		assertEquals(set("dotations"), set("dotations", "2026"));
		assertNotEquals(set("dotations"), set("engagements"));
	}

	@Test
	void exchangesAsJsonInTheSameOrder() throws Exception {
		try (var jsonb = JsonbBuilder.create()) {
			var set = set("dotations", "2026", "2024", "2025");
			set.computeDataValuesVariation();
			var json = jsonb.toJson(set);
			for(var key : List.of("nom", "donnees", "cle", "valeur", "variation"))
				assertTrue(json.contains("\"" + key + "\":"), key);

			var read = jsonb.fromJson(json, ChartDataSetDto.class);
			assertEquals("dotations", read.getName());
			assertComputed(read);
		}
	}

}
