package com.gs.vd.eclipse.core;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

public class ActivatorTest {
	@Test
	public void startsWithIcon() {
		assertNotNull(Activator.getDefault());
		assertNotNull(Activator.getDefault().getImageRegistry().get(Activator.IMAGE_VD_ICON));
	}
}
