/*
 * Row model that is either a title row or a name/value row, depending on which constructor built
 * it, so the fields the other form uses stay null.
 */
package com.lanrolin.activities.common.net_objects.vehicle_details;

import lombok.Data;

@Data
public class HeaderRow {

  private String title;
  private String name;
  private String value;

  public HeaderRow(String title) {
    this.title = title;
  }

  public HeaderRow(String name, String value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public String toString() {
    return "HeaderRowPojo(title=" + getTitle() + ", name=" + getName() + ", value=" + getValue() + ")";
  }
}
