insert ignore into resource_spec (spec_id, spec_name, product_key, data_exchange_protocol, physical_protocol, request_type, param_type, headers) values
(100, 'mqtt', 'pk100', 701002001, 701001001, null, null, null),
(101, 'http', 'pk101', 701002001, 701001003, 'POST', 'json', '{"token":"t"}'),
(102, 'modbus', 'pk102', 701002001, 701001002, null, null, null),
(103, 'jt808', 'pk103', 701002001, 701001004, null, null, null),
(104, 'charge', 'pk104', 701002001, 701001005, null, null, null),
(105, 'binary', 'pk105', 701002002, 701001001, null, null, null);
insert ignore into terminal_message_spec (spec_id, spec_name, message_topic, resource_spec_id, event_spec_id) values
(200, 'reboot', 'reboot', 100, null), (201, 'open', 'open', 101, 301), (301, 'opened', 'opened', 101, null),
(202, 'write', 'write', 102, null), (203, 'charge', 'charge', 103, null), (204, 'lend', 'lend', 104, null),
(205, 'text', 'text', 105, null), (206, 'setLight', 'setLight', 105, null), (207, 'am', 'am', 100, null),
(208, 'childReboot', 'reboot', 105, null), (209, 'ic', 'ic', 100, null);
insert ignore into message_parsing (message_spec_id, message_parsing_code) values (206, 'setLight');
insert ignore into terminal (resource_id, resource_name, imei, spec_id, customer_id, mgmt_state, resource_state) values
('d1', 'mqtt1', '860001', 100, 1, '701005001', '701006001'), ('d2', 'mqtt2', '860002', 100, 2, '701005001', '701006001'),
('dhttp', 'http1', null, 101, 1, null, null), ('dmodbus', 'modbus1', null, 102, 1, null, null),
('djt', 'jt1', null, 103, 1, null, null), ('dcharge', 'charge1', null, 104, 1, null, null), ('dbin', 'bin1', null, 105, 1, null, null),
('doff', 'off', null, 100, 1, null, '701006002'), ('ddis', 'dis', null, 100, 1, '701005002', null), ('dother', 'other', null, 100, 9, null, null),
('dparent', 'parent', null, 100, 1, null, null), ('dchild', 'child', null, 105, 1, null, null);
insert ignore into terminal_relation (id, resource_id, rel_resource_id) values (1, 'dparent', 'dchild');
insert ignore into business_spec_relation (id, spec_id, rel_spec_id) values (1, 200, 208);
insert ignore into terminal_group (group_id, group_name) values (1, 'g1'), (2, 'empty');
insert ignore into terminal_group_rela (id, group_id, resource_id) values (1, 1, 'd1'), (2, 1, 'd2'), (3, 1, 'dbin');
insert ignore into ca (id, ca_name, file_type, ca_password) values (1, 'oldCa', 'ca.jks', 'old'), (2, 'client', 'ca.jks', 'clientPwd');
insert ignore into terminal (resource_id, resource_name, imei, spec_id, customer_id) values ('d7', 'records', null, 100, 7);
insert ignore into res_terminal_command (terminal_command_id, command_spec_id, command_spec_name, command_time, command_status, customer_id, resource_id, resource_name, resource_spec_id, resource_spec_name, topic) values
(9001, 200, 'reboot', '2020-01-01 10:05:00', '3', 7, 'd7', 'records', 100, 'mqtt', 'reboot'),
(9002, 200, 'reboot', '2020-01-01 10:45:00', '4', 7, 'd7', 'records', 100, 'mqtt', 'reboot'),
(9003, 207, 'am', '2020-01-01 11:10:00', '3', 7, 'd7', 'records', 100, 'mqtt', 'am');
