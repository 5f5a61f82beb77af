/*
 * Holds one string behind a plain getter and setter, with no checks, so null is stored as given.
 */
package com.galbetor.Pracdemia.success_corner.study_materials;

public class Studey_material_model {
    String sub_class_material;

    public String getSub_class_material() {
        return sub_class_material;
    }

    public void setSub_class_material(String sub_class_material) {
        this.sub_class_material = sub_class_material;
    }}
