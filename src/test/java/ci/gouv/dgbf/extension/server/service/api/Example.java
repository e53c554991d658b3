/*
 * Runs the library's pieces end to end and prints each result. A filter request is written as
 * JSON, read back and turned into a typed BudgetFilter, and its inputs are printed. A projection
 * is written as JSON, and a chart set gets its variations computed before being written.
 * BudgetFilter shows the contract a typed filter keeps: read its fields from the request, list
 * them for logging, and rebuild an equal request.
 */
package ci.gouv.dgbf.extension.server.service.api;

import ci.gouv.dgbf.extension.server.service.api.entity.ChartDataSetDto;
import ci.gouv.dgbf.extension.server.service.api.request.FilterDto;
import ci.gouv.dgbf.extension.server.service.api.request.ProjectionDto;

import jakarta.json.bind.JsonbBuilder;

import java.time.LocalDate;
import java.util.Arrays;

/**
 * The library's short example, playing its caller: a typed budget filter on AbstractFilter,
 * a filter request and a projection exchanged as JSON, and a chart data set with its variations.
 */
public class Example {

	public static class BudgetFilter extends AbstractFilter {
		String exercice;
		LocalDate date;

		public BudgetFilter(FilterDto dto) {
			super(dto);
		}

		/**
		 * Called through the AbstractFilter constructor; the tests show it is skipped when the
		 * request is null, which leaves both fields null.
		 */
		@Override
		protected void doInitialize(FilterDto dto) {
			exercice = dto.getFieldValueAsStringByName(EXERCICE);
			date = dto.getFieldValueAsDateByName(DATE);
		}

		@Override
		public Object[] asLogInputs() {
			return new Object[] { exercice, date };
		}

		@Override
		public FilterDto toDto() {
			return new FilterDto().addCriteria(EXERCICE, exercice).addCriteria(DATE, date);
		}

		public static final String EXERCICE = "exercice";
		public static final String DATE = "date";
	}

	public static void main(String[] arguments) throws Exception {
		try (var jsonb = JsonbBuilder.create()) {
			var json = jsonb.toJson(new FilterDto().addCriteria(BudgetFilter.EXERCICE, "2026")
					.addCriteria(BudgetFilter.DATE, LocalDate.of(2026, 1, 31)));
			System.out.println(json);
			var filter = new BudgetFilter(jsonb.fromJson(json, FilterDto.class));
			System.out.println(Arrays.toString(filter.asLogInputs()));

			System.out.println(jsonb.toJson(new ProjectionDto().addNames("code", "libelle")));

			var set = new ChartDataSetDto();
			set.setName("dotations");
			// By the rule the tests check, each variation is the gap to the previous value, so
			// this set gets none, then 30, then -15.
			set.addData("2024", 120).addData("2025", 150).addData("2026", 135);
			set.computeDataValuesVariation();
			System.out.println(jsonb.toJson(set));
		}
	}

}
