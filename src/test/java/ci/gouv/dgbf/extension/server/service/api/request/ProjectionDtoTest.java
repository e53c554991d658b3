/*
 * Checks that a projection collects names from varargs and from a collection. It also checks that
 * hasName answers both on the projection itself and through the static form that accepts null, and
 * that the projection travels as JSON under the key noms.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.json.bind.JsonbBuilder;

import java.util.Set;

import org.junit.jupiter.api.Test;

class ProjectionDtoTest {

	@Test
	void addsAndFindsNames() {
		var projection = new ProjectionDto().addNames("code", "libelle").addNames(Set.of("montant"));
		assertTrue(projection.hasName("montant"));
		assertTrue(ProjectionDto.hasName(projection, "code"));
		assertFalse(projection.hasName("exercice"));
	}

	@Test
	void noNamesOrNoProjectionHasNoName() {
		// Neither an empty projection nor a null one has any name, and neither call fails.
		assertFalse(new ProjectionDto().hasName("code"));
		assertFalse(ProjectionDto.hasName(null, "code"));
	}

	@Test
	void exchangesAsJsonUnderFrenchKey() throws Exception {
		try (var jsonb = JsonbBuilder.create()) {
			var json = jsonb.toJson(new ProjectionDto().addNames("code", "libelle"));
			assertTrue(json.startsWith("{\"noms\":["), json);
			// The names come back as a set, so the check does not depend on array order.
			var read = jsonb.fromJson("{\"noms\":[\"code\",\"libelle\"]}", ProjectionDto.class);
			assertEquals(Set.of("code", "libelle"), read.getNames());
		}
	}

}
