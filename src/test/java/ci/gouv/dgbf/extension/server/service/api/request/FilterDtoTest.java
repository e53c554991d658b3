/*
 * Checks how a filter request is built from named criteria and read back as typed values, with one
 * criterion per value kind plus one built by hand and added whole. It also pins the edge cases of
 * blank names, repeated names, null and unknown enum values and absent names. The last test covers
 * the French keys used when the request goes through JSON.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.json.bind.JsonbBuilder;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class FilterDtoTest {

	enum Nature { BUDGET, DEPENSE }

	static final LocalDate DATE = LocalDate.of(2026, 3, 1);
	static final LocalDateTime DATE_TIME = LocalDateTime.of(2026, 3, 1, 8, 30);

	/**
	 * Five criteria come from the typed addCriteria overloads, including one that fills the field
	 * through a callback, and the sixth is a ready CriteriaDto, which is why the count checked
	 * below is six.
	 */
	static FilterDto filled() {
		var criteria = new FilterDto.CriteriaDto();
		criteria.setField(new FieldDto());
		criteria.getField().setName("rang");
		criteria.getField().setValueAsInteger(3);
		return new FilterDto().addCriteria("exercice", "2026").addCriteria("date", DATE)
				.addCriteria("dateHeure", DATE_TIME).addCriteria("actif", field -> field.setValueAsBoolean(true))
				.addCriteria("nature", Nature.DEPENSE).addCriterias(criteria);
	}

	static void assertFilled(FilterDto filter) {
		assertEquals(6, filter.getCriterias().size());
		assertEquals("2026", filter.getFieldValueAsStringByName("exercice"));
		assertEquals(DATE, filter.getFieldValueAsDateByName("date"));
		assertEquals(DATE_TIME, filter.getFieldValueAsDateTimeByName("dateHeure"));
		assertEquals(Boolean.TRUE, filter.getFieldValueAsBooleanByName("actif"));
		assertEquals(Nature.DEPENSE, filter.getFieldValueAsEnum("nature", Nature.class));
		assertEquals(3, filter.getFieldValue("rang", FieldDto::getValueAsInteger));
		assertEquals("rang", filter.getCriteriaByName("rang").getField().getName());
	}

	@Test
	void buildsAndReadsEachTypedCriteria() {
		assertFilled(filled());
	}

	@Test
	void blankNameAddsNothingFirstValueStaysNullEnumAdds() {
		// Neither blank name adds a criterion or calls the callback, and the list stays null
		// rather than empty.
		var filter = new FilterDto().addCriteria(null, field -> { throw new AssertionError(); }).addCriteria(" ", "x");
		assertNull(filter.getCriterias());

		// A repeated name keeps the first value, while a null enum still adds a criterion whose
		// value reads as null.
		filter.addCriteria("exercice", "2025").addCriteria("exercice", "2026").addCriteria("nature", (Nature) null);
		assertEquals("2025", filter.getFieldValueAsStringByName("exercice"));
		assertNotNull(filter.getCriteriaByName("nature"));
		assertNull(filter.getFieldValueAsStringByName("nature"));
	}

	@Test
	void unknownNameOrEnumConstantGivesNull() {
		List<LogRecord> records = new ArrayList<>();
		var handler = new Handler() {
			@Override public void publish(LogRecord record) { records.add(record); }
			@Override public void flush() {}
			@Override public void close() {}
		};
		// The handler is attached to the logger named after FilterDto to catch the severe record
		// written for an unknown constant, and it is removed in finally so other tests do not see
		// it.
		var logger = Logger.getLogger(FilterDto.class.getName());
		logger.addHandler(handler);
		try {
			assertNull(new FilterDto().addCriteria("nature", "RECETTE").getFieldValueAsEnum("nature", Nature.class));
			assertEquals(Level.SEVERE, records.get(0).getLevel());
		} finally {
			logger.removeHandler(handler);
		}
		assertNull(new FilterDto().getFieldByName("exercice"));
		assertNull(filled().getFieldValueAsDateByName("absent"));
	}

	@Test
	void exchangesAsJsonUnderFrenchKeys() throws Exception {
		try (var jsonb = JsonbBuilder.create()) {
			var json = jsonb.toJson(filled());
			for(var key : List.of("criteres", "champ", "nom", "chaine", "entier", "date", "dateHeure", "booleen"))
				assertTrue(json.contains("\"" + key + "\":"), key);
			assertFilled(jsonb.fromJson(json, FilterDto.class));
		}
	}

}
