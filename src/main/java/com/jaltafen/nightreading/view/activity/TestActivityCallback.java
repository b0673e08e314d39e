package com.jaltafen.nightreading.view.activity;

import b.c.a.a.b.b_2;

import e.f_2;

/**
 * Only the response conversion does anything here. Both error and result callbacks are ignored.
 */
class TestActivityCallback extends b_2 {
  final TestActivity activity;

  TestActivityCallback(TestActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object a(e.O response, int id) throws Exception {
    return response.q().w();
  }

  @Override
  public void a(f_2 call, Exception e, int id) {

  }

  @Override
  public void a(Object response, int id) {

  }
}
