/*
 * Checks the BudgetFilter contract: the request is kept as given, its fields are read in declared
 * order, and toDto gives back the same criteria, so a filter rebuilt from its own request logs the
 * same inputs.
 */
package ci.gouv.dgbf.extension.server.service.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import ci.gouv.dgbf.extension.server.service.api.Example.BudgetFilter;
import ci.gouv.dgbf.extension.server.service.api.request.FilterDto;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class ExampleTest {

	@Test
	void typedFilterReadsItsDtoAndGivesItBack() {
		var date = LocalDate.of(2026, 1, 31);
		var dto = new FilterDto().addCriteria(BudgetFilter.EXERCICE, "2026").addCriteria(BudgetFilter.DATE, date);
		var filter = new BudgetFilter(dto);
		assertSame(dto, filter.getDto());
		assertArrayEquals(new Object[] { "2026", date }, filter.asLogInputs());
		assertEquals(dto.getCriterias(), filter.toDto().getCriterias());
		assertArrayEquals(filter.asLogInputs(), new BudgetFilter(filter.toDto()).asLogInputs());
	}

	@Test
	void nullDtoIsKeptWithoutInitializing() {
		// A null request is stored as is and doInitialize is not reached, so both fields stay
		// null.
		var filter = new BudgetFilter(null);
		assertNull(filter.getDto());
		assertArrayEquals(new Object[] { null, null }, filter.asLogInputs());
	}

}
