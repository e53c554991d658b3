/*
 * Base for filters built from a FilterDto: the DTO is always stored, but subclasses parse it in
 * doInitialize only when it is non-null.
 */
package ci.gouv.dgbf.extension.server.service.api;

import ci.gouv.dgbf.extension.server.service.api.request.FilterDto;

import lombok.Getter;

public abstract class AbstractFilter {

	@Getter FilterDto dto;

	protected AbstractFilter(FilterDto dto) {
		initialize(dto);
	}

	protected AbstractFilter() {}

	void initialize(FilterDto dto) {
		this.dto = dto;
		if(dto != null)
			doInitialize(dto);
	}

	protected abstract void doInitialize(FilterDto dto);

	public abstract Object[] asLogInputs();

	public abstract FilterDto toDto();

}
